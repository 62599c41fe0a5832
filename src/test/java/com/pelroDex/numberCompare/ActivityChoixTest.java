/*
 * Checks the mode screen when it is opened as the difficulty screen opens it. Each of its three
 * buttons must start Traitement with the chosen difficulty and that button's own symbol, and back
 * must finish the screen.
 */
package com.pelroDex.numberCompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityChoixTest {
    @Before
    public void setUp() {
        // MediaPlayer.create answers only after the host knows the sounds' length, so each test
        // sets that first.
        Host.media();
    }

    @Test
    public void eachModeStartsTheQuizWithItsSymbolAndTheDifficulty() {
        activity_complexite difficulty = Robolectric.buildActivity(activity_complexite.class).setup().get();
        difficulty.bnt_professionelle.performClick();
        // The difficulty click's intent is taken from the started queue and reused, so the screen
        // gets the same extras it gets in the app.
        activity_choix screen = Robolectric.buildActivity(activity_choix.class, Host.next()).setup().get();

        Button[] buttons = {screen.bnt_positif, screen.bnt_negatif, screen.bnt_nisbi};
        char[] symboles = {'p', 'n', 'i'};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent quiz = Host.next();
            assertEquals(Traitement.class.getName(), quiz.getComponent().getClassName());
            assertEquals("professionelle", quiz.getStringExtra("complexite"));
            assertEquals(symboles[i], quiz.getCharExtra("symbole", '?'));
        }

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
