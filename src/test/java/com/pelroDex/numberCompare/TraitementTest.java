/*
 * Drives the comparison quiz opened in the beginner's positive mode. Each question is read from
 * the screen as "a op b" and checked against the difficulty's range, the symbol's signs and the
 * yes or no answer it names. Clicks are checked for colour, toast, score and saved total, and
 * delayed main-thread tasks bring the next question. Further cases cover how large totals are
 * written, the dialog after the third wrong answer, and leaving through back.
 */
package com.pelroDex.numberCompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TraitementTest {
    private static final int GREEN = Color.rgb(76, 175, 80);
    private static final int RED = Color.rgb(211, 47, 47);

    @Before
    public void setUp() {
        Host.media();
    }

    /** Opened as activity_choix opens it, in the beginner's positive mode. */
    private static Traitement quiz() {
        Intent choix = new Intent(RuntimeEnvironment.getApplication(), activity_choix.class)
                .putExtra("complexite", "debutant");
        // Traitement is built from the positive button's intent, so its extras match what the app
        // sends.
        Robolectric.buildActivity(activity_choix.class, choix).setup().get().bnt_positif.performClick();
        return Robolectric.buildActivity(Traitement.class, Host.next()).setup().get();
    }

    private static Button answer(Traitement quiz, boolean right) {
        Button one = quiz.bnt_choix_1;
        // The button whose text equals resultat is the right one. For example, when resultat is
        // the yes string and choice 1 reads the no string, answer(quiz, true) returns choice 2.
        return one.getText().toString().equals(quiz.resultat) == right ? one : quiz.bnt_choix_2;
    }

    private static void nextQuestion() {
        // Moves the looper clock one second ahead, so the delayed next question runs and the
        // button colours go back to white.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void questionsStayInTheirRangeAndNameTheRightAnswer() {
        Traitement quiz = quiz();
        String yes = quiz.getString(R.string.true_inser);
        String no = quiz.getString(R.string.false_inser);
        Set<String> equalsSeen = new HashSet<>();
        for (String complexite : new String[] {"debutant", "professionelle"}) {
            int top = complexite.equals("debutant") ? 10 : 99;
            for (char symbole : new char[] {'p', 'n', 'i'}) {
                // Each pass swaps the intent in place and calls operation_suivant directly, so one
                // screen covers all six difficulty and symbol pairs.
                quiz.setIntent(new Intent().putExtra("complexite", complexite).putExtra("symbole", symbole));
                for (int i = 0; i < 300; i++) {
                    quiz.operation_suivant();
                    String[] question = quiz.affichier_operation.getText().toString().split(" ");
                    int a = Integer.parseInt(question[0]);
                    int b = Integer.parseInt(question[2]);
                    // Signs are undone before the range check: p keeps both sides, n negates both,
                    // and i negates only the left. For i with "-3 < 7", the checked values are 3
                    // and 7, each within 0 to 10 for debutant or 0 to 99 for professionelle.
                    int left = symbole == 'p' ? a : -a;
                    int right = symbole == 'i' || symbole == 'p' ? b : -b;
                    assertTrue(complexite + symbole + a, left >= 0 && left <= top);
                    assertTrue(complexite + symbole + b, right >= 0 && right <= top);

                    // Any operator other than < or > is taken as equality.
                    boolean truth = question[1].equals("<") ? a < b : question[1].equals(">") ? a > b : a == b;
                    assertEquals(a + question[1] + b, truth ? yes : no, quiz.resultat);
                    assertEquals(truth ? no : yes, answer(quiz, false).getText().toString());
                    // Equal operands are collected by operator, and the final check needs three
                    // different operators to have turned up with equal sides.
                    if (a == b) {
                        equalsSeen.add(question[1]);
                    }
                }
            }
        }
        assertEquals(3, equalsSeen.size());
    }

    @Test
    public void answersAreScoredSavedAndFollowedByTheNextQuestion() {
        Traitement quiz = quiz();
        assertEquals("0", quiz.correct_view.getText().toString());

        Button right = answer(quiz, true);
        right.performClick();
        // The second click on the same question leaves the count at 1.
        right.performClick();
        assertEquals(GREEN, right.getCurrentTextColor());
        assertEquals(R.id.toast_correct, ShadowToast.getLatestToast().getView().getId());
        assertEquals("1", quiz.correct_view.getText().toString());
        assertEquals(1, Host.saved("point_correct_comp"));
        nextQuestion();
        assertEquals(Color.WHITE, right.getCurrentTextColor());

        Button wrong = answer(quiz, false);
        wrong.performClick();
        assertEquals(RED, wrong.getCurrentTextColor());
        assertEquals(R.id.toast_erreur, ShadowToast.getLatestToast().getView().getId());
        assertEquals("1", quiz.erreur_view.getText().toString());
        assertEquals(1, Host.saved("point_erreur_comp"));
        assertEquals(1, Host.saved("point_correct_comp"));
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        assertTrue(Host.playersReleased());
    }

    @Test
    public void totalsShowInThousandsAndPastTheTop() {
        Host.saveTotals(99999, 999);
        Traitement quiz = quiz();
        // Totals from 1000 up are shown in thousands, so 99999 reads +99 Th and 1000 reads +1 Th.
        // A right answer that takes the correct total to 100000 shows the great string.
        assertEquals("+99 Th", quiz.correct_view.getText().toString());
        assertEquals("999", quiz.erreur_view.getText().toString());
        answer(quiz, true).performClick();
        nextQuestion();
        answer(quiz, false).performClick();
        assertEquals(quiz.getString(R.string.great), quiz.correct_view.getText().toString());
        assertEquals("+1 Th", quiz.erreur_view.getText().toString());

        Host.saveTotals(100000, 100000);
        quiz = quiz();
        assertEquals(quiz.getString(R.string.great), quiz.correct_view.getText().toString());
        // At 100000 the wrong-answer total shows dashes instead of the great string.
        assertEquals("- - -", quiz.erreur_view.getText().toString());
    }

    @Test
    public void thirdWrongAnswerBringsTheExitDialog() {
        Host.saveTotals(5, 0);
        final Traitement quiz = quiz();
        for (int i = 0; i < 3; i++) {
            answer(quiz, false).performClick();
            nextQuestion();
        }
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // A back press leaves the dialog open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_share).performClick();
        // The share button starts an intent that wraps, in EXTRA_INTENT, a send intent carrying
        // the store link text.
        Intent shared = Host.next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(quiz.getString(R.string.SHARE_APP_LINK) + "com.pelroDex.numberCompare",
                shared.getStringExtra(Intent.EXTRA_TEXT));

        dialog.findViewById(R.id.main_menuac).performClick();
        assertEquals(activity_complexite.class.getName(), Host.nextScreen());

        // Yes closes the dialog and zeroes both totals, on screen and in preferences.
        dialog.findViewById(R.id.yes_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0", quiz.correct_view.getText().toString());
        assertEquals(0, Host.saved("point_correct_comp"));
        assertEquals(0, Host.saved("point_erreur_comp"));

        // The exit button sends the home intent and then ends the process.
        Host.assertExits(() -> dialog.findViewById(R.id.exitapp).performClick());
        assertTrue(Host.isHome(Host.next()));
    }

    @Test
    public void backShowsTheReadyAdAndLeaves() {
        Traitement quiz = quiz();
        // The interstitial counts as loaded once requested and closes as soon as shown, so back
        // finishes the quiz at once.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }
}
