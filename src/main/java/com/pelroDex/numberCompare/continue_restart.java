/*
 * Screen that offers to continue with the saved scores or to reset them; both buttons lead to
 * activity_complexite. On creation it reads the correct and error counters from their preference
 * files and, when both are zero, opens activity_complexite straight away. It also increments the
 * launch count kept by AppRate. While AppRate's rating flag is on, it shows a rating dialog when
 * that count is exactly 3. The dialog's buttons either open the store listing and turn the flag
 * off, or reset the count. Back pops fragments or exits the app on a second press within one
 * second.
 */
package com.pelroDex.numberCompare;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class continue_restart extends AppCompatActivity {
    AdView adView;
    TextView logo_text,welcome;
    Button bnt_continue,bnt_restart;
    int point_correct_comp;
    int point_erreur_comp;
    /**
     * Launch count taken from AppRate in showRateAppDialogIfNeeded; onBackPressed checks it again
     * to reset the count when it equals 3, the value that shows the dialog.
     */
    int iter_rate;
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

    private boolean mBackPressCancelled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_restart);

        bnt_continue=findViewById(R.id.bnt_continue);
        bnt_restart=findViewById(R.id.bnt_restart);
        logo_text = findViewById(R.id.logo_text);
        welcome = findViewById(R.id.welcome);

        MobileAds.initialize(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        adView = this.findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(request);
        // Load the saved scores
        point_correct_comp = get_point_correct_comp();
        point_erreur_comp = get_point_erreur_comp();

        Typeface font = Typeface.createFromAsset(getAssets(),"fonts/AdobeArabic.otf");
        bnt_continue.setTypeface(font);
        bnt_restart.setTypeface(font);
        logo_text.setTypeface(font);
        welcome.setTypeface(font);

        bnt_continue.setSoundEffectsEnabled(false);
        bnt_restart.setSoundEffectsEnabled(false);
        // With both saved counters at zero the player is sent to activity_complexite at once; this
        // activity is not finished here, so it stays below in the task.
        Intent intent = new Intent(continue_restart.this,activity_complexite.class);
        if (point_correct_comp == 0 && point_erreur_comp == 0){
            startActivity(intent);
        }
        // The count is incremented before showRateAppDialogIfNeeded reads it.
        AppRate.getInstance(getApplicationContext()).incrementLaunchCount();
        showRateAppDialogIfNeeded();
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
        MobileAds.initialize(this.getApplicationContext(), "YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private void showRateAppDialogIfNeeded() {
        boolean rate = AppRate.getInstance(getApplicationContext()).getAppRate();
        iter_rate = AppRate.getInstance(getApplicationContext()).getLaunchCount();

        // Nothing is shown when AppRate's flag is false; the dialog's rate button is what sets it
        // to false.
        if (!rate) {
            return;
        }
        // Exact match: a count of 3 shows the dialog, any other count shows nothing.
        if (iter_rate == 3) {
            createAppRatingDialog(getString(R.string.rate_app_title), getString(R.string.rate_app_message)).show();
        }
    }

    private AlertDialog createAppRatingDialog(String title, String message) {
        // A custom title view gives a centred, bold, 24sp black title in place of the dialog's
        // default one.
        TextView titleTextView = new TextView(getApplicationContext());
        titleTextView.setText(title);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleTextView.setTypeface(null, Typeface.BOLD);
        titleTextView.setPadding(10, 10, 10, 10);
        titleTextView.setTextColor(Color.rgb(0,0,0));
        titleTextView.setGravity(Gravity.CENTER);
        return new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.dialog_app_rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the store listing, then turns the rating prompt off through
                        // AppRate.
                        openAppInPlayStore(continue_restart.this);
                        AppRate.getInstance(getApplicationContext()).setAppRate(false);
                    }
                })
                .setNeutralButton(getString(R.string.dialog_ask_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Ask later: dismisses the dialog and resets AppRate's launch count so
                        // counting starts over.
                        dialogInterface.dismiss();
                        AppRate.getInstance(getApplicationContext()).resetLaunchCount();

                    }
                })
                .setMessage(message)
                .setCustomTitle(titleTextView)
                .create();
    }

    public void openAppInPlayStore(Context context) {
        try {
            // The market scheme is tried first; if no app handles it, the
            // ActivityNotFoundException branch opens the web listing for the same package name.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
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

    /**
     * Stores the field point_correct_comp, because the parameter is overwritten with the field
     * before saving, so callers must set the field first, as restart does. The write is queued
     * with apply() and the stored value is returned.
     */
    public int save_point_correct_comp(int point_correct_comp) {
        SharedPreferences save_point = getSharedPreferences("point_correct_comp",MODE_PRIVATE);
        SharedPreferences.Editor edit_point = save_point.edit();
        point_correct_comp = this.point_correct_comp;
        edit_point.putInt("point_correct_comp",point_correct_comp);
        edit_point.apply();
        return point_correct_comp;
    }

    /**
     * Same as save_point_correct_comp for the error counter, under the file and key
     * "point_erreur_comp".
     */
    public int save_point_erreur_comp(int point_erreur_comp) {
        SharedPreferences save_point = getSharedPreferences("point_erreur_comp",MODE_PRIVATE);
        SharedPreferences.Editor edit_point = save_point.edit();
        point_erreur_comp = this.point_erreur_comp;
        edit_point.putInt("point_erreur_comp",point_erreur_comp);
        edit_point.apply();
        return point_erreur_comp;
    }

    /**
     * Returns 0 when nothing was saved, and refreshes the field with the value it reads.
     */
    public int get_point_correct_comp() {
        SharedPreferences save_point = getSharedPreferences("point_correct_comp",MODE_PRIVATE);
        point_correct_comp = save_point.getInt("point_correct_comp",0);
        return point_correct_comp;
    }

    public int get_point_erreur_comp() {
        SharedPreferences save_point = getSharedPreferences("point_erreur_comp",MODE_PRIVATE);
        point_erreur_comp = save_point.getInt("point_erreur_comp",0);
        return point_erreur_comp;
    }

    /**
     * Keeps the saved scores and opens activity_complexite, whose back handling then depends on
     * them.
     */
    public void Continue(View view) {
        Intent intent = new Intent(continue_restart.this,activity_complexite.class);
        bnt_continue.setBackgroundResource(R.drawable.style_button_click);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_continue.setBackgroundResource(R.drawable.style_button);
            }}, 200);

        startActivity(intent);
        button_click_sound();
    }

    /**
     * Both fields are zeroed before saving because the save methods store the field values; with
     * both saved scores at zero, a fresh activity_complexite then uses its double-press exit.
     */
    public void restart(View view) {
        point_correct_comp = 0;
        point_erreur_comp = 0;
        save_point_correct_comp(point_correct_comp);
        save_point_erreur_comp(point_erreur_comp);
        bnt_restart.setBackgroundResource(R.drawable.style_button_click);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bnt_restart.setBackgroundResource(R.drawable.style_button);
            }}, 200);

        Intent intent = new Intent(continue_restart.this,activity_complexite.class);
        startActivity(intent);
        button_click_sound();
    }

    @Override
    public void onBackPressed() {
        // Leaving while the count equals 3, the value that shows the rating dialog, resets
        // AppRate's launch count.
        if (iter_rate == 3) {
            AppRate.getInstance(getApplicationContext()).resetLaunchCount();
        }
        if (!mBackPressCancelled) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();

            } else {
                // Cancel any previous "press again to exit" toast
                if (mBackPressToast != null) {
                    mBackPressToast.cancel();
                }

                long currentTimestamp = System.currentTimeMillis();
                // Same timing as in activity_complexite: a press within 1000 ms of the stored time
                // shows the home screen, finishes and ends the process; otherwise the time is
                // stored and the exit toast is shown.
                if (currentTimestamp < mBackPressTimestamp + BACK_PRESS_DELAY) {
                    super.onBackPressed();
                    Intent HomeIntent = new Intent(Intent.ACTION_MAIN);
                    HomeIntent.addCategory(Intent.CATEGORY_HOME);
                    HomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(HomeIntent);
                    finish();
                    System.exit(0);
                } else {
                    mBackPressTimestamp = currentTimestamp;
                    mBackPressToast = Toast.makeText(this, getResources().getString(R.string.exit), Toast.LENGTH_SHORT);
                    mBackPressToast.show();
                }
            }
        }
    }
}
