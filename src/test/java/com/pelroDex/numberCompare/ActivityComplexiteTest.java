/*
 * Checks the difficulty screen. Each button opens the mode screen with its difficulty name and
 * leaves every media player released. Back asks for a second press only while no total is saved.
 * The consent form is shown until a consent status is kept.
 */
package com.pelroDex.numberCompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityComplexiteTest {
    @Before
    public void setUp() {
        Host.media();
    }

    /** Opened as continue_restart opens it. */
    private static activity_complexite open() {
        // With nothing saved, continue_restart starts the difficulty screen at once, and open()
        // builds the screen from that started intent.
        Robolectric.buildActivity(continue_restart.class).setup();
        return Robolectric.buildActivity(activity_complexite.class, Host.next()).setup().get();
    }

    @Test
    public void eachDifficultyOpensTheModeScreen() {
        activity_complexite screen = open();
        screen.bnt_debutant.performClick();
        Intent debutant = Host.next();
        assertEquals(activity_choix.class.getName(), debutant.getComponent().getClassName());
        assertEquals("debutant", debutant.getStringExtra("complexite"));

        screen.bnt_professionelle.performClick();
        assertEquals("professionelle", Host.next().getStringExtra("complexite"));
        // The players are checked only after every delayed main-thread task has run.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(Host.playersReleased());
    }

    @Test
    public void backExitsOnTheSecondPressWhileNothingIsSaved() {
        Host.assertBackTwiceExits(open(), "أنقر مرتين للخروج");
    }

    @Test
    public void backWithASavedTotalJustLeaves() {
        // Any saved total, here 0 correct and 2 wrong, is enough for back to leave at once without
        // a warning toast.
        Host.saveTotals(0, 2);
        activity_complexite screen = Robolectric.buildActivity(activity_complexite.class).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void consentFormShowsUntilAStatusIsKept() {
        open();
        assertTrue(logged("show ok"));

        // Clearing the log keeps the first open's show ok from counting in the second check.
        ShadowLog.clear();
        // The next consent update reads this kept status back, so the second open logs
        // PERSONALIZED and shows no form.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(ConsentStatus.PERSONALIZED);
        open();
        assertTrue(logged("PERSONALIZED"));
        assertFalse(logged("show ok"));
    }

    private static boolean logged(String message) {
        // The tag includes its colon and trailing space, and only an exact message match counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("activity_complexite: ")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
