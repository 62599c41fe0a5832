package com.pelroDex.numberCompare;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Launch count and "may ask" flag of the rating prompt. Both live in SharedPreferences, so they
 * last from one launch to the next: the count starts at 0 and the flag at true.
 */
public class AppRate {
    private final SharedPreferences save_rate;

    private AppRate(Context context) {
        save_rate = context.getSharedPreferences("app_rate", Context.MODE_PRIVATE);
    }

    public static AppRate getInstance(Context context) {
        return new AppRate(context);
    }

    public void incrementLaunchCount() {
        save_rate.edit().putInt("launch_count", getLaunchCount() + 1).apply();
    }

    public int getLaunchCount() {
        return save_rate.getInt("launch_count", 0);
    }

    public void resetLaunchCount() {
        save_rate.edit().putInt("launch_count", 0).apply();
    }

    public boolean getAppRate() {
        return save_rate.getBoolean("app_rate", true);
    }

    public void setAppRate(boolean app_rate) {
        save_rate.edit().putBoolean("app_rate", app_rate).apply();
    }
}
