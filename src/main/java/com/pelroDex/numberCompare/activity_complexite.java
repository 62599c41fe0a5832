/*
 * First difficulty screen: the player picks "debutant" or "professionelle", and the choice is
 * passed as the "complexite" extra to activity_choix. On creation it asks the consent SDK for the
 * user's ad-consent status. When that status is unknown and the request is in the EEA or of
 * unknown location, it loads a consent form that shows itself once loaded. It also loads banner
 * and interstitial ads and reads the two saved score counters. Those counters decide how back
 * behaves: with both at zero a second press within one second exits the app; otherwise back
 * returns normally after trying to show the interstitial.
 */
package com.pelroDex.numberCompare;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.net.MalformedURLException;
import java.net.URL;

public class activity_complexite extends AppCompatActivity {
    TextView logo_text, text, welcome;
    Button bnt_debutant, bnt_professionelle;
    String complexite;
    /**
     * Saved counts read once in onCreate from the preferences written by continue_restart;
     * onBackPressed relies on these cached values, so a later change in storage is not seen until
     * the activity is created again.
     */
    int point_correct, point_erreur;

    /**
     * The interstitial and banner ads.
     */
    private InterstitialAd interstitial;
    AdView adView;
    private static final String TAG = "activity_complexite: ";

    private static final String TOAST_TEXT = "Test ads are being shown. "
            + "To show live ads, replace the ad unit ID in res/values/strings.xml "
            + "with your own ad unit ID.";
    /**
     * Time in milliseconds between two back presses to confirm exit.
     */
    private static final long BACK_PRESS_DELAY = 1000;

    /**
     * Keeps track of the time when the back button was last pressed.
     */
    private long mBackPressTimestamp;

    /**
     * The toast that is shown when the user needs to press back again to exit.
     */
    private Toast mBackPressToast;

    /**
     * Guards the whole double-press exit branch of onBackPressed, which is skipped when this is
     * true.
     */
    private boolean mBackPressCancelled = false;
    /**
     * Consent form built in the UNKNOWN branch; kept in a field so the onConsentFormLoaded
     * callback can reach it through showform.
     */
    private ConsentForm form;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complexite);

        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The listener is called back later, so the views and ads set up below do not wait for the
        // consent result.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d(TAG, "onConsentInfoUpdated");
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d(TAG, "PERSONALIZED");
                        // A known status is written back as is to the shared ConsentInformation
                        // instance.
                        ConsentInformation.getInstance(activity_complexite.this)
                                .setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        Log.d(TAG, "NON_PERSONALIZED");
                        ConsentInformation.getInstance(activity_complexite.this)
                                .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:
                        Log.d(TAG, "UNKNOWN");

                        // Only EEA or unknown-location requests get the form; every other request
                        // goes to the else branch, which records PERSONALIZED without asking.
                        if (ConsentInformation.getInstance(activity_complexite.this)
                                .isRequestLocationInEeaOrUnknown()) {
                            URL privacyUrl = null;
                            // If parsing throws, the stack trace is printed and the form builder
                            // receives null as the privacy URL.
                            try {
                                privacyUrl = new URL("https://privacy-policy.example/privacy-policy");
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            // The form offers both personalized and non-personalized options; it
                            // is assigned to the field before load() so that showform finds it
                            // non-null when the load callback arrives.
                            form = new ConsentForm.Builder(activity_complexite.this, privacyUrl)
                                    .withListener(new ConsentFormListener() {
                                        @Override
                                        public void onConsentFormLoaded() {
                                            Log.d(TAG, "onConsentFormLoaded");
                                            // Shows the form as soon as loading completes;
                                            // showform does nothing while form is null.
                                            showform();
                                            // Consent form loaded successfully.
                                        }

                                        @Override
                                        public void onConsentFormOpened() {
                                            Log.d(TAG, "onConsentFormOpened");
                                            // Consent form was displayed.
                                        }

                                        @Override
                                        public void onConsentFormClosed(
                                                ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                            Log.d(TAG, "onConsentFormClosed");
                                            // Consent form was closed.
                                        }

                                        @Override
                                        public void onConsentFormError(String errorDescription) {
                                            Log.d(TAG, "onConsentFormError");
                                            Log.d(TAG, errorDescription);
                                            // Consent form error.
                                        }
                                    })
                                    .withPersonalizedAdsOption()
                                    .withNonPersonalizedAdsOption()
                                    .build();
                            form.load();
                        } else {
                            Log.d(TAG, "PERSONALIZED else");
                            ConsentInformation.getInstance(activity_complexite.this)
                                    .setConsentStatus(ConsentStatus.PERSONALIZED);
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                Log.d(TAG, "onFailedToUpdateConsentInfo");
                Log.d(TAG, errorDescription);
            }
        });

        bnt_debutant = findViewById(R.id.bnt_debutant);
        bnt_professionelle = findViewById(R.id.bnt_professionelle);
        logo_text = findViewById(R.id.logo_text);
        text = findViewById(R.id.text);
        welcome = findViewById(R.id.welcome);

        adView = this.findViewById(R.id.adView);
        // One request object feeds both the banner and the interstitial.
        AdRequest request = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(request);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.loadAd(request);

        // Both zero selects the double-press exit path in onBackPressed; any nonzero value selects
        // plain back.
        point_correct = get_point_correct_comp();
        point_erreur = get_point_erreur_comp();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AdobeArabic.otf");
        logo_text.setTypeface(font);
        text.setTypeface(font);
        bnt_debutant.setTypeface(font);
        bnt_professionelle.setTypeface(font);
        welcome.setTypeface(font);

        // Default click sounds are turned off because each handler plays its own sound through
        // button_click_sound.
        bnt_debutant.setSoundEffectsEnabled(false);
        bnt_professionelle.setSoundEffectsEnabled(false);
    }

    private void showform() {
        if (form != null) {
            Log.d(TAG, "show ok");
            form.show();
        }
    }

    @Override
    public void onPause() {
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
     * Called before the activity is destroyed.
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
        // Repeated on every start, so the banner gets another plain request after the one from
        // onCreate, and again each time the activity comes back to the foreground.
        MobileAds.initialize(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void button_click_sound() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.button_click);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
    }

    public int get_point_correct_comp() {
        // Preferences file and key share the same name, matching what continue_restart writes; 0
        // is returned when nothing has been saved yet.
        SharedPreferences save_point = getSharedPreferences("point_correct_comp", MODE_PRIVATE);
        point_correct = save_point.getInt("point_correct_comp", 0);
        return point_correct;
    }

    public int get_point_erreur_comp() {
        SharedPreferences save_point = getSharedPreferences("point_erreur_comp", MODE_PRIVATE);
        point_erreur = save_point.getInt("point_erreur_comp", 0);
        return point_erreur;
    }

    /**
     * Launches activity_choix with complexite "debutant"; the button shows its pressed drawable
     * for 200 ms, and the sound starts right after startActivity returns.
     */
    public void fonction_debutant(View view) {
        Intent intent = new Intent(activity_complexite.this, activity_choix.class);
        Bundle bnd = new Bundle();
        complexite = "debutant";
        bnd.putString("complexite", complexite);
        bnt_debutant.setBackgroundResource(R.drawable.style_button_click);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_debutant.setBackgroundResource(R.drawable.style_button);
            }
        }, 200);

        intent.putExtras(bnd);
        startActivity(intent);
        button_click_sound();
    }

    /**
     * Same flow as fonction_debutant, with "professionelle" as the difficulty.
     */
    public void fonction_professionelle(View view) {
        Intent intent = new Intent(activity_complexite.this, activity_choix.class);
        Bundle bnd = new Bundle();
        complexite = "professionelle";
        bnd.putString("complexite", complexite);
        bnt_professionelle.setBackgroundResource(R.drawable.style_button_click);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_professionelle.setBackgroundResource(R.drawable.style_button);
            }
        }, 200);

        intent.putExtras(bnd);
        startActivity(intent);
        button_click_sound();
    }

    @Override
    public void onBackPressed() {


        // Both cached scores zero: exiting needs a double press; any nonzero score makes back act
        // normally, attempt the interstitial and finish.
        if (point_correct == 0 && point_erreur == 0) {
            if (!mBackPressCancelled) {

                // Fragments on the back stack are popped first, without touching the exit timer.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    super.onBackPressed();

                } else {
                    // Cancel any previous "press again to exit" toast
                    if (mBackPressToast != null) {
                        mBackPressToast.cancel();
                    }

                    // With BACK_PRESS_DELAY 1000, a press at t=5000 ms stores 5000 and shows the
                    // toast; a press at 5600 is under 6000 and exits, while one at 6200 restarts
                    // the window at 6200. The first press always shows the toast because the
                    // stored timestamp starts at 0.
                    long currentTimestamp = System.currentTimeMillis();
                    if (currentTimestamp < mBackPressTimestamp + BACK_PRESS_DELAY) {
                        super.onBackPressed();
                        // After the normal back handling, the home screen is brought up, the
                        // interstitial is attempted, this activity finishes and the process ends
                        // with System.exit(0).
                        Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
                        HomeIntent.addCategory(Intent.CATEGORY_HOME);
                        HomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(HomeIntent);
                        super.onBackPressed();
                        displayInterstitial();
                        finish();
                        System.exit(0);
                    } else {
                        mBackPressTimestamp = currentTimestamp;
                        // The toast is kept in the field so the next press can cancel it before
                        // deciding whether to exit.
                        mBackPressToast = Toast.makeText(this, "أنقر مرتين للخروج", Toast.LENGTH_SHORT);
                        mBackPressToast.show();
                    }
                }
            }
        } else {
            super.onBackPressed();
            displayInterstitial();
            finish();
        }
    }
}
