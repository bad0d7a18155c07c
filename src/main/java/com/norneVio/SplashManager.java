package com.norneVio;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes the game from a splash screen back to its launcher activity.
 */
public class SplashManager {
    private static SplashManager instance;

    public static synchronized SplashManager getInstance() {
        if (instance == null) {
            instance = new SplashManager();
        }
        return instance;
    }

    /** Brings the existing launcher activity back to the front and finishes the splash activity. */
    public void onEnterMainActivity(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TOP with SINGLE_TOP delivers the intent to the running launcher instance and
            // clears the activities above it, instead of starting a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        // The splash is finished even when the package has no launch intent.
        activity.finish();
    }
}
