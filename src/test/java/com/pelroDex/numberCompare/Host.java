package com.pelroDex.numberCompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** What the tests need of Robolectric, the app's host here. */
final class Host {
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Tells the host's media player about the app's sounds (100 ms each), so MediaPlayer.create answers. */
    static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** True when the app made players and has released each of them. */
    static boolean playersReleased() {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() != ShadowMediaPlayer.State.END) {
                return false;
            }
        }
        return !players.isEmpty();
    }

    /** Each total has a preferences file of its own, the key named as the file. */
    private static SharedPreferences total(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A saved total, -1 when nothing is saved. */
    static int saved(String name) {
        return total(name).getInt(name, -1);
    }

    static void saveTotals(int correct, int erreur) {
        total("point_correct_comp").edit().putInt("point_correct_comp", correct).commit();
        total("point_erreur_comp").edit().putInt("point_erreur_comp", erreur).commit();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen() {
        return next().getComponent().getClassName();
    }

    /** Runs a path that ends the process, with System.exit stopped; fails if it does not exit. */
    @SuppressWarnings("removal")
    static void assertExits(Runnable path) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            path.run();
            fail("the app did not exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** The first back press only warns; a second one at once sends the home intent and exits. */
    static void assertBackTwiceExits(Activity screen, String warning) {
        screen.onBackPressed();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        assertNull(next());
        assertExits(screen::onBackPressed);
        assertTrue(isHome(next()));
    }

    /** The home screen intent that the app sends before it exits. */
    static boolean isHome(Intent intent) {
        return Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME);
    }
}
