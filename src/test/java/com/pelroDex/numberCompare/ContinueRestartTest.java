/*
 * Checks the launch screen. With no saved totals it goes straight to the difficulty screen;
 * otherwise it waits for continue, which keeps the totals, or restart, which zeroes them. It also
 * counts launches and asks for a rating on a third launch until a rating is given.
 */
package com.pelroDex.numberCompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContinueRestartTest {
    private static final String DIFFICULTY = activity_complexite.class.getName();

    @Before
    public void setUp() {
        Host.media();
    }

    private static continue_restart launch() {
        return Robolectric.buildActivity(continue_restart.class).setup().get();
    }

    /** A dialog button hands its click to the main looper. */
    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs the posted click, so its intent or saved choice exists
        // before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void launchWithNothingSavedOpensDifficultyAtOnce() {
        launch();
        assertEquals(DIFFICULTY, Host.nextScreen());
    }

    @Test
    public void continueKeepsTheSavedTotals() {
        Host.saveTotals(3, 1);
        continue_restart screen = launch();
        // With totals saved, the screen starts nothing until a button is pressed.
        assertNull(Host.next());

        screen.bnt_continue.performClick();
        assertEquals(DIFFICULTY, Host.nextScreen());
        assertEquals(3, Host.saved("point_correct_comp"));
        assertEquals(1, Host.saved("point_erreur_comp"));
    }

    @Test
    public void restartZeroesBothTotals() {
        Host.saveTotals(3, 1);
        launch().bnt_restart.performClick();
        assertEquals(DIFFICULTY, Host.nextScreen());
        assertEquals(0, Host.saved("point_correct_comp"));
        assertEquals(0, Host.saved("point_erreur_comp"));
    }

    @Test
    public void backExitsOnTheSecondPressOnly() {
        Host.saveTotals(3, 1);
        continue_restart screen = launch();
        Host.assertBackTwiceExits(screen, screen.getString(R.string.exit));
    }

    @Test
    public void thirdLaunchAsksForARatingUntilRated() {
        // Totals are saved so the screen stays open. Each test starts with fresh preferences, so
        // the launch count here begins at 0.
        Host.saveTotals(3, 1);
        launch();
        launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // Two launches stay below the threshold; this third one shows the prompt.
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        answer(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive answer opens the store page named by the app's package.
        assertEquals("market://details?id=com.pelroDex.numberCompare", Host.next().getDataString());
        for (int i = 0; i < 4; i++) {
            launch();
        }
        // Four more launches pass the sixth mark without a new dialog, so a given rating stops the
        // prompt over them.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void laterOrBackAsksAgainOnALaterThirdLaunch() {
        Host.saveTotals(3, 1);
        launch();
        launch();
        launch();
        // The neutral answer only puts the prompt off, so launches four and five show nothing.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        launch();
        launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The sixth launch is the third since the neutral answer, so it shows the second dialog;
        // the back press on that screen adds none.
        launch().onBackPressed();
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // The third dialog comes three launches later, so back also leaves the prompt to return.
        launch();
        launch();
        launch();
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }
}
