/*
 * Runs a true-or-false quiz: a random comparison between two integers is shown, and the player
 * taps the one of two buttons that holds the right verdict. operation_suivant builds each question
 * from the launching intent's "symbole" and "complexite" extras. fonction_choix_1 and
 * fonction_choix_2 check the tapped label, update the correct and wrong tallies and save them in
 * SharedPreferences, show a toast with a sound, and queue the next question after one second. A
 * banner ad and an interstitial are kept loading. After three wrong answers, the next question
 * brings the interstitial and a non-cancelable dialog that can reset the scores, open the menu,
 * share or exit.
 */
package com.pelroDex.numberCompare;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * The current question lives in fields rather than being passed around: operation_suivant fills
 * nbre1, nbre2, symbole_comparision, resultat and resultat_faut, and the answer handlers compare
 * the tapped button's text against resultat until the next question overwrites them.
 */
public class Traitement extends AppCompatActivity {
    LinearLayout linear_operation,linear_button;
    TextView affichier_operation, correct_view, erreur_view;
    Button bnt_choix_1 , bnt_choix_2;

    /**
     * position comes from Math.random and picks which button gets the correct label: 0 puts it on
     * the first button, 1 on the second.
     */
    int y, point_correct_comp, point_erreur_comp, position;
    int nbre1, nbre2, x, compt, rand1, rand2, rand3 , operation ;
    float randf1, randf2, randf3, division;
    char symbole, symbole_comparision;
    String resultat, resultat_faut, complexite;
    AdView adView;
    Animation affiche_operation_anim, buttons_top_anim;
    private InterstitialAd interstitial;

    /**
     * Counts wrong answers; the exit dialog's yes button is the only place that resets it, and
     * operation_suivant acts only when it equals exactly 3.
     */
    int counteur_ewrong_ans=0;
    // Set by an answer and cleared by the next question, so that one question counts once.
    boolean reponse_donnee = false;

    Random rand = new Random();
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    int show_ads_1 =0;
    int show_ads_2 =0;
    int show_reword=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traitement);

        linear_operation = findViewById(R.id.linear_operation);
        linear_button = findViewById(R.id.linear_button);


        affichier_operation = findViewById(R.id.affichier_operation);
        correct_view = findViewById(R.id.correct);
        erreur_view = findViewById(R.id.erreur);


        bnt_choix_1 = findViewById(R.id.bnt_choix_1);
        bnt_choix_2 = findViewById(R.id.bnt_choix_2);

        //load point_correct_comp
        point_correct_comp=get_point_correct_comp();
        //load point_erreur_comp
        point_erreur_comp= get_point_erreur_comp();

        // The saved tallies are formatted by range: 0 stays plain, 1 to 999 is shown as is, 1000
        // to 99999 as whole thousands with a plus sign, and 100000 or more as a fixed text. For
        // example, 2500 gives 2500 / 1000 = 2 and "+2 Th". Only a non-zero tally gets the green
        // background.
        if (point_correct_comp ==  0)
            correct_view.setText(Integer.toString(point_correct_comp));
        else {

            if (point_correct_comp  >= 1000 && point_correct_comp  < 100000) {
                int b = point_correct_comp  / 1000;
                correct_view.setText("+" + b + " Th");
            } else {
                if (point_correct_comp  >= 100000) {

                    correct_view.setText(getResources().getString(R.string.great));
                } else
                    correct_view.setText(Integer.toString(point_correct_comp ));
            }

            correct_view.setBackgroundColor(Color.rgb(76, 175, 80));
            correct_view.setTextColor(Color.rgb(255, 255, 255));


        }

        // The wrong tally uses the same ranges, with "- - -" above 99999 and a red background when
        // non-zero.
        if (point_erreur_comp ==  0)
            erreur_view.setText(Integer.toString(point_erreur_comp ));
        else {
            if (point_erreur_comp  >= 1000 && point_erreur_comp  < 100000) {
                int b = point_erreur_comp  / 1000;
                erreur_view.setText("+" + b + " Th");
            } else {
                if (point_erreur_comp  >= 100000) {
                    erreur_view.setText("- - -");
                } else
                    erreur_view.setText(Integer.toString(point_erreur_comp ));
            }
            erreur_view.setBackgroundColor(Color.rgb(211, 47, 47));
            erreur_view.setTextColor(Color.rgb(255, 255, 255));

        }


        // Needs the views found above. It also sets both score backgrounds to the same dark red,
        // so the green and red chosen above are replaced as soon as the first question appears.
        operation_suivant();

        // The buttons' own click sounds are turned off; answer sounds come only from toast_correct
        // and toast_erreur.
        bnt_choix_1.setSoundEffectsEnabled(false);
        bnt_choix_2.setSoundEffectsEnabled(false);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        // An interstitial is created and loaded here, then replaced at once by one from
        // newInterstitialAd, whose listener requests a fresh ad after each close.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId( "ca-app-pub-0000000000000000/0000000000");
        interstitial.loadAd(adRequest);
        interstitial = newInterstitialAd();
        loadInterstitial();
    }

    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed along with the activity, each time only if
        // it was found.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including right after onCreate on first launch, so the banner is
        // looked up again and sent another load request each time the activity becomes visible.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000/1111111111");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    // [START new_interstitial]

    private InterstitialAd newInterstitialAd() {
        // Each call builds a fresh ad whose unit id comes from a string resource; nothing is
        // requested until loadAd, which loadInterstitial calls on the interstitial field.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

                // Closing a shown ad chains into goToNextLevel, which replaces the field with a
                // new ad and starts loading it for the next showInterstitial call.
                goToNextLevel();
            }
        });
        return interstitialAd;
    }
    // [END new_interstitial]

    // [START show_interstitial]

    private void showInterstitial() {
        // Both branches end with a new ad being requested: directly when none is loaded, or
        // through onAdClosed once the shown one is dismissed.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            // If the ad is not ready, create and load a new one.
            goToNextLevel();
        }
    }

    // [END show_interstitial]

    // [START load_interstitial]

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // Loads whatever the interstitial field holds at the time of the call, so it has to follow
        // the assignment of a new ad.
        interstitial.loadAd(adRequest);
    }

    // [END load_interstitial]

    // [START next_level]

    private void goToNextLevel() {
        // Reload the ad to prepare for the next display.
        interstitial = newInterstitialAd();
        loadInterstitial();
    }

    /**
     * Unlike showInterstitial, this does nothing when no ad is loaded and requests no replacement;
     * only a shown ad leads to a reload through onAdClosed.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back leaves the quiz; a loaded interstitial is shown on the way out.
        super.onBackPressed();
        displayInterstitial();
        finish();
    }


    //Save point_correct_comp, and point_erreur_comp
    public int save_point_correct_comp(int point_correct_comp) {
        // Each tally has its own preference file named after its key. The argument is replaced by
        // the field's current value before writing, so the value stored and returned is
        // this.point_correct_comp. apply writes to disk asynchronously.
        SharedPreferences pref = getSharedPreferences("point_correct_comp", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        point_correct_comp = this.point_correct_comp;
        editor.putInt("point_correct_comp", point_correct_comp);
        editor.apply();
        return point_correct_comp;
    }

    /**
     * Same as save_point_correct_comp, for the wrong tally and its own file.
     */
    public int save_point_erreur_comp(int point_erreur_comp) {
        SharedPreferences pref = getSharedPreferences("point_erreur_comp", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        point_erreur_comp = this.point_erreur_comp;
        editor.putInt("point_erreur_comp", point_erreur_comp);
        editor.apply();
        return point_erreur_comp;
    }

    public int get_point_correct_comp() {
        // Returns 0 when nothing has been saved yet, and also stores the loaded value in the
        // field, so onCreate's assignment only repeats that.
        SharedPreferences pref = getSharedPreferences("point_correct_comp", MODE_PRIVATE);
        point_correct_comp = pref.getInt("point_correct_comp", 0);
        return point_correct_comp;
    }

    public int get_point_erreur_comp() {
        // Same pattern for the wrong tally, also defaulting to 0.
        SharedPreferences pref = getSharedPreferences("point_erreur_comp", MODE_PRIVATE);
        point_erreur_comp = pref.getInt("point_erreur_comp", 0);
        return point_erreur_comp;
    }


    //Les points
    public void point_correct_comp() {

        // Increments first, then redraws with the ranges used in onCreate, except that 100000 or
        // more shows a fixed literal instead of the great resource. The background turns green
        // even when the new value is 0, as after a reset.
        point_correct_comp++;
        if (point_correct_comp  >= 1000 && point_correct_comp  < 100000) {
            int b = point_correct_comp  / 1000;
            correct_view.setText("+" + b + " Th");
        } else {
            if (point_correct_comp  >= 100000) {
                correct_view.setText("أحسنت");
            } else
                correct_view.setText(Integer.toString(point_correct_comp ));
        }
        correct_view.setBackgroundColor(Color.rgb(76, 175, 80));
        correct_view.setTextColor(Color.rgb(255, 255, 255));

    }

    public void point_erreur_comp() {
        // Same increment and formatting for the wrong tally, with a red background.
        point_erreur_comp++;

        if (point_erreur_comp  >= 1000 && point_erreur_comp  < 100000) {
            int b = point_erreur_comp  / 1000;
            erreur_view.setText("+" + b + " Th");
        } else {
            if (point_erreur_comp  >= 100000) {
                erreur_view.setText("- - -");
            } else
                erreur_view.setText(Integer.toString(point_erreur_comp ));
        }
        erreur_view.setBackgroundColor(Color.rgb(211, 47, 47));
        erreur_view.setTextColor(Color.rgb(255, 255, 255));
    }

    //Toasts with sound
    public void toast_correct() {

        Toast Toast_correct = new Toast(Traitement.this);
        // The toast is cancelled after 500 ms, before the short duration ends. The sound is
        // stopped, reset and released after 1150 ms.
        Toast_correct.setDuration(Toast.LENGTH_SHORT);
        Toast_correct.setGravity(Gravity.CENTER, 0, 0);
        // A new MediaPlayer is created on each call, and the delayed task below stops, resets and
        // releases it.
        final MediaPlayer mediaPlayer_correct = MediaPlayer.create(Traitement.this, R.raw.sound_correct);
        View layout = getLayoutInflater().inflate(R.layout.toast_correct, findViewById(R.id.toast_correct));
        Toast_correct.setView(layout);
        Toast_correct.show();
        Toast_correct.show();
        // Playback starts right after the toast is shown and is cut off at 1150 ms, however long
        // the clip is.
        mediaPlayer_correct.start();
        // Handler() binds to the looper of the calling thread, here the main thread from a click.
        // After the 1150 ms task releases the player, it must not be touched again.
        Handler handler_toast_correct = new Handler();
        handler_toast_correct.postDelayed(new Runnable() {

            @Override
            public void run() {
                Toast_correct.cancel();
            }
        }, 500);

        Handler handler_sound_correct = new Handler();
        handler_sound_correct.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayer_correct.stop();
                mediaPlayer_correct.reset();
                mediaPlayer_correct.release();
            }
        }, 1150);

    }

    /**
     * Mirrors toast_correct with the error layout and sound and the same 500 ms and 1150 ms
     * delays, but shows the toast once.
     */
    public void toast_erreur() {

        final Toast Toast_erreur = new Toast(Traitement.this);
        Toast_erreur.setDuration(Toast.LENGTH_SHORT);
        Toast_erreur.setGravity(Gravity.CENTER, 0, 0);

        final MediaPlayer mediaPlayer_erreur = MediaPlayer.create(Traitement.this, R.raw.sound_erreur);
        View layout = getLayoutInflater().inflate(R.layout.toast_erreur, findViewById(R.id.toast_erreur));
        Toast_erreur.setView(layout);
        Toast_erreur.show();
        mediaPlayer_erreur.start();
        Handler handler_toast_erreur = new Handler();
        handler_toast_erreur.postDelayed(new Runnable() {

            @Override
            public void run() {
                Toast_erreur.cancel();
            }
        }, 500);

        Handler handler_sound_erreur = new Handler();
        handler_sound_erreur.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayer_erreur.stop();
                mediaPlayer_erreur.reset();
                mediaPlayer_erreur.release();
            }
        }, 1150);

    }

    //setText for contenu
    public void set_contenu() {
        // Math.random() lies in [0, 1), so multiplying by 3 and truncating gives 0, 1 or 2 with
        // equal chance; for example 0.7 * 3 = 2.1 gives 2 and '='.
        compt = (int) (Math.random() * 3);
        if (compt == 0) {
            symbole_comparision = '<';

        } else {
            if (compt == 1) {
                symbole_comparision = '>';

            } else {
                symbole_comparision = '=';

            }
        }


        // Shown as the two numbers around the symbol, for example "-4 < 7", and the player judges
        // whether this statement holds.
        affichier_operation.setText(Integer.toString(nbre1) + " " + symbole_comparision + " " + Integer.toString(nbre2));

    }

    //positionner_resultat
    public void positionner_resultat() {

        // position is 0 or 1, so exactly one branch runs and each button ends up with one of the
        // two labels.
        if (position == 0) {
            bnt_choix_1.setText(resultat);
            bnt_choix_2.setText(resultat_faut);
        } else {
            if (position == 1) {
                bnt_choix_1.setText(resultat_faut);
                bnt_choix_2.setText(resultat);
            }
        }
    }

    //type_de_nombre_choisie
    public void type_de_nombre_choisie() {
        // x and y become nbre1 and nbre2. For 'p', debutant draws 0 to 10 and professionelle 0 to
        // 99; for example 0.95 * 11 = 10.45 truncates to 10.
        if (symbole == 'p') {
            if (complexite.equals("debutant")) {
                x = (int) (Math.random() * 11);
                y = (int) (Math.random() * 11);
            } else {
                if (complexite.equals("professionelle")) {
                    x = (int) (Math.random() * 100);
                    y = (int) (Math.random() * 100);
                }

            }
        }
        // For 'n' the cast truncates toward zero after negating, so values run from -10 to 0 or
        // from -99 to 0; for example -(0.34 * 11) = -3.74 gives -3.
        if (symbole == 'n') {
            if (complexite.equals("debutant")) {
                x = (int) -(Math.random() * 11);
                y = (int) -(Math.random() * 11);
            } else {
                if (complexite.equals("professionelle")) {
                    x = (int) -(Math.random() * 100);
                    y = (int) -(Math.random() * 100);

                }
            }
        }

        // For 'i' the first number is zero or negative and the second zero or positive, so nbre1 >
        // nbre2 never holds, and the two are equal only when both draws are 0.
        if (symbole == 'i') {

            if (complexite.equals("debutant")) {
                x = (int) -(Math.random() * 11);
                y = (int) (Math.random() * 11);
            } else {
                if (complexite.equals("professionelle")) {
                    x = (int) -(Math.random() * 100);
                    y = (int) (Math.random() * 100);
                }
            }
        }

        // If symbole or complexite matches none of the cases, x and y keep the previous question's
        // values, which are 0 before the first question.
        nbre1 = x;
        nbre2 = y;
    }

    public void operation_suivant() {
        reponse_donnee = false;
        affiche_operation_anim = AnimationUtils.loadAnimation(this, R.anim.in_from_right);
        buttons_top_anim = AnimationUtils.loadAnimation(this, R.anim.in_from_left);
        linear_operation.startAnimation(affiche_operation_anim);
        linear_button.startAnimation(buttons_top_anim);
        affichier_operation.setTextColor(Color.rgb(255, 255, 255));
        bnt_choix_1.setTextColor(Color.rgb(255, 255, 255));
        bnt_choix_2.setTextColor(Color.rgb(255, 255, 255));
        correct_view.setBackgroundColor(Color.rgb(199, 0, 48));
        erreur_view.setBackgroundColor(Color.rgb(199, 0, 48));

        correct_view.setTextColor(Color.rgb(255, 255, 255));
        erreur_view.setTextColor(Color.rgb(255, 255, 255));


//Recuperation Intent
        Bundle i = getIntent().getExtras();
        // The activity must be started with an extras bundle, which is read again for every
        // question; a missing key falls back to 'p' or "debutant".
        symbole = i.getChar("symbole", 'p');
        complexite = i.getString("complexite", "debutant");

type_de_nombre_choisie();
        set_contenu();

        // resultat receives the label for the correct verdict on the shown statement and
        // resultat_faut the other label. For '>' and '<', equal numbers make the statement false;
        // for example 5 > 5 makes the false label the answer.
        if (symbole_comparision == '>'){
            if (nbre1 > nbre2) {
                resultat = getResources().getString(R.string.true_inser);
                resultat_faut = getResources().getString(R.string.false_inser);
            }
            else {
                if (nbre1 < nbre2) {
                    resultat = getResources().getString(R.string.false_inser);
                    resultat_faut = getResources().getString(R.string.true_inser);
                } else {
                    if (nbre1 == nbre2) {
                        resultat = getResources().getString(R.string.false_inser);
                        resultat_faut = getResources().getString(R.string.true_inser);
                    }
                }
            }
        }

        if (symbole_comparision == '<'){
            if (nbre1 < nbre2) {
                resultat = getResources().getString( R.string.true_inser);
                resultat_faut = getResources().getString(R.string.false_inser);
            }
            else {
                if (nbre1 > nbre2) {
                    resultat = getResources().getString(R.string.false_inser);
                    resultat_faut = getResources().getString(R.string.true_inser);
                } else {
                    if (nbre1 == nbre2) {
                        resultat = getResources().getString(R.string.false_inser);
                        resultat_faut = getResources().getString(R.string.true_inser);
                    }
                }
            }
        }

        // '=' holds only for equal numbers; for any other pair the false label is the correct
        // answer.
        if (symbole_comparision == '='){
            if (nbre1 == nbre2) {
                resultat = getResources().getString(R.string.true_inser);
                resultat_faut = getResources().getString(R.string.false_inser);
            }
            else {
                resultat = getResources().getString(R.string.false_inser);
                resultat_faut = getResources().getString(R.string.true_inser);
            }
        }

        // Randomly place the correct answer on one of the two buttons
        position = (int) (Math.random() * 2);
        positionner_resultat();

        // Checked after the new question is drawn and placed, so the interstitial attempt and the
        // exit dialog open on top of it.
        if(counteur_ewrong_ans ==3)
       {
            showInterstitial();
            showExitDialog();

       }
    }//Fin operation suivant

    //Button Choix 1
    public void fonction_choix_1(View v) {
        // Taps after the first answer are ignored until operation_suivant runs one second later,
        // so a tap on the other button cannot score the same question twice.
        if (reponse_donnee) return;
        reponse_donnee = true;
        bnt_choix_1.setBackgroundResource(R.drawable.style_button_click);
        Handler toucher_button = new Handler();
        // Restores the normal drawable 200 ms after the pressed one is set, giving a short press
        // flash.
        toucher_button.postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_choix_1.setBackgroundResource(R.drawable.style_button);
            }
        }, 200);

        // The answer is judged by comparing the button's label with resultat, so it depends on the
        // labels placed by positionner_resultat. The score updates at once, while the next
        // question waits 1000 ms.
        String resultat_user_1 = bnt_choix_1.getText().toString();

        if (resultat_user_1.equals(resultat)) {
            toast_correct();
            bnt_choix_1.setTextColor(Color.rgb(76, 175, 80));
            Handler correcte = new Handler();
            correcte.postDelayed(new Runnable() {

                @Override
                public void run() {

                    operation_suivant();

                }
            }, 1000);

             // The field is incremented by point_correct_comp before saving, so the stored value
             // includes this answer.
             point_correct_comp();
            save_point_correct_comp(point_correct_comp);
        } else {
            // Raises the counter that the delayed operation_suivant compares with 3.
            counteur_ewrong_ans++;
            toast_erreur();
            bnt_choix_1.setTextColor(Color.rgb(211, 47, 47));
            Handler faux = new Handler();
            faux.postDelayed(new Runnable() {

                @Override
                public void run() {

                    operation_suivant();
                }
            }, 1000);

            point_erreur_comp();
            save_point_erreur_comp(point_erreur_comp);
        }
    }

    //Button Button Choix 2
    public void fonction_choix_2(View v) {
        // Same flow as fonction_choix_1 for the second button; the shared reponse_donnee flag lets
        // only the first tap on either button count.
        if (reponse_donnee) return;
        reponse_donnee = true;
        bnt_choix_2.setBackgroundResource(R.drawable.style_button_click);
        Handler toucher_button = new Handler();
        toucher_button.postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_choix_2.setBackgroundResource(R.drawable.style_button);
            }
        }, 200);

        String resultat_user_2 = bnt_choix_2.getText().toString();
        if (resultat_user_2.equals(resultat)) {
            toast_correct();
            bnt_choix_2.setTextColor(Color.rgb(76, 175, 80));
            Handler correcte = new Handler();
            correcte.postDelayed(new Runnable() {

                @Override
                public void run() {

                    operation_suivant();
                }
            }, 1000);
            point_correct_comp();
            save_point_correct_comp(point_correct_comp);
        } else {
            counteur_ewrong_ans++;

            toast_erreur();
            bnt_choix_2.setTextColor(Color.rgb(211, 47, 47));
            Handler faux = new Handler();
            faux.postDelayed(new Runnable() {

                @Override
                public void run() {

                    operation_suivant();
                }
            }, 1000);

            point_erreur_comp();
            save_point_erreur_comp(point_erreur_comp);
        }
    }//Fin button 2

    private void showExitDialog() {
        // Not cancelable, so back and outside taps do nothing. Only the yes button dismisses the
        // dialog; the other buttons exit, open the menu or share while it stays open.
        final Dialog dialog = new Dialog(Traitement.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout_exit);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        Button yes_button = dialog.findViewById(R.id.yes_button);
        Button main_menu = dialog.findViewById(R.id.main_menuac);
        Button exit = dialog.findViewById(R.id.exitapp);
        ImageView share = dialog.findViewById(R.id.btn_share);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the home screen, finishes this activity, then ends the process
                // with System.exit(0).
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                System.exit(0);

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Attempts the interstitial, then starts activity_complexite from the base
                // context; this activity is not finished here.
                Intent i = new Intent(getBaseContext(), activity_complexite.class);
                showInterstitial();
                startActivity(i);
            }
        });
        yes_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set to -1 so the increments below bring both fields to 0 and redraw them; the
                // 0 is what is saved.
                point_correct_comp = -1 ;
                point_erreur_comp = -1;
                point_correct_comp();
                point_erreur_comp();
                save_point_correct_comp(point_correct_comp);
                save_point_erreur_comp(point_erreur_comp);
                // With the counter cleared, questions continue without the dialog until three more
                // wrong answers.
                counteur_ewrong_ans = 0;
                dialog.dismiss();
            }
        });
    }
    public void share() {
        // The shared text is the SHARE_APP_LINK string followed directly by the package name, with
        // no separator, offered through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Xyz");
        intent.putExtra(Intent.EXTRA_TEXT,getString(R.string.SHARE_APP_LINK) + getPackageName());
        startActivity(Intent.createChooser(intent, "Share Link!"));
    }
}
