/*
 * Lets the player pick one of three comparison modes and forwards that choice, together with the
 * difficulty received from the previous screen, to Traitement. Each click handler reads the
 * "complexite" extra from the launching intent, falling back to "debutant". It then tags the
 * launch with a one-letter symbol, flashes its button for 200 ms, plays a click sound and starts
 * Traitement with both values in a Bundle. A banner ad is loaded in onCreate and again in every
 * onStart, and its pause, resume and destroy follow the activity's. An interstitial loaded at
 * creation is shown, if ready, when the user leaves with back.
 */
package com.pelroDex.numberCompare;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class activity_choix extends AppCompatActivity {
    String complexite;
    /**
     * Mode code sent to Traitement under the key "symbole": 'p', 'n' or 'i', set by the matching
     * click handler just before the launch.
     */
    char symbole;
    TextView logo_text,welcome;
    Button bnt_positif,bnt_negatif,bnt_nisbi;
    Intent intent;
    /** The view to show the ad. */
    AdView adView;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choix);

        bnt_positif = findViewById(R.id.bnt_positif);
        bnt_negatif = findViewById(R.id.bnt_negatif);
        bnt_nisbi = findViewById(R.id.bnt_nisbi);
        logo_text = findViewById(R.id.logo_text);
        welcome = findViewById(R.id.welcome);




        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/AdobeArabic.otf");
        bnt_positif.setTypeface(font);
        bnt_negatif.setTypeface(font);
        bnt_nisbi.setTypeface(font);
        logo_text.setTypeface(font);
        welcome.setTypeface(font);
        adView = this.findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();

        adView.loadAd(request);
        // The interstitial reuses the banner's request; in this class it is shown only from
        // onBackPressed, and only if loading has finished by then.
        interstitial=new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitial.loadAd(request);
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on every start, so the banner gets a fresh plain request each time the activity
        // becomes visible, in addition to the one made in onCreate.
        MobileAds.initialize(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    public void displayInterstitial() {
        // Shows nothing if the ad is not loaded yet; the back press continues either way.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        displayInterstitial();
        finish();
    }

    public void button_click_sound() {
        // A new player is created for every click and released in its completion listener once
        // playback ends, so quick repeated clicks each get their own player.
        MediaPlayer mp = MediaPlayer.create(this, R.raw.button_click);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mp.start();
    }

    public void func_positif_comp(View view) {
        Intent intent = new Intent(activity_choix.this, Traitement.class);
        Bundle bnd = new Bundle();
        symbole = 'p';
        // The difficulty is re-read from the launching intent on each click; when there is no
        // "complexite" entry the value becomes "debutant".
        Bundle extras = getIntent().getExtras();
        complexite = extras.getString("complexite","debutant");
        bnt_positif.setBackgroundResource(R.drawable.style_button_click);
        // Restores the normal drawable after 200 ms; Traitement is started right away without
        // waiting for this revert.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_positif.setBackgroundResource(R.drawable.style_button);
            }}, 200);

        button_click_sound();


        bnd.putString("complexite",complexite);
        bnd.putChar("symbole",symbole);
        intent.putExtras(bnd);
        startActivity(intent);
    }

    /**
     * Same flow as func_positif_comp, differing only in the symbol 'n' and the button that is
     * flashed.
     */
    public void func_nigatif_comp(View view) {
        Intent intent = new Intent(activity_choix.this, Traitement.class);
        Bundle bnd = new Bundle();
        symbole = 'n';
        Bundle extras = getIntent().getExtras();
        complexite = extras.getString("complexite","debutant");

        bnt_negatif.setBackgroundResource(R.drawable.style_button_click);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_negatif.setBackgroundResource(R.drawable.style_button);
            }}, 200);
        button_click_sound();

        bnd.putString("complexite",complexite);
        bnd.putChar("symbole",symbole);
        intent.putExtras(bnd);
        startActivity(intent);
    }

    /**
     * Same flow as func_positif_comp, differing only in the symbol 'i' and the button that is
     * flashed.
     */
    public void func_nisbi_comp(View view) {
        Intent intent = new Intent(activity_choix.this, Traitement.class);
        Bundle bnd = new Bundle();
        symbole = 'i';
        Bundle extras = getIntent().getExtras();
        complexite = extras.getString("complexite","debutant");

        bnt_nisbi.setBackgroundResource(R.drawable.style_button_click);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_nisbi.setBackgroundResource(R.drawable.style_button);
            }}, 200);
        button_click_sound();

        bnd.putString("complexite",complexite);
        bnd.putChar("symbole",symbole);
        intent.putExtras(bnd);
        startActivity(intent);
    }
}
