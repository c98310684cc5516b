/*
 * Starts the app, registers this activity with the consent dialog and the ad layer, and forwards
 * every lifecycle step and back press to AdUtils.
 */
package com.facebook.appevents.a;

import android.app.Activity;
import android.os.Bundle;

import w4.Gdpr;

/**
 * The app's main activity: it hands itself to the ad layer and forwards its lifecycle to AdUtils.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gdpr reads its SharedPreferences and builds its dialog from this activity, so it must be
        // set before Gdpr.init or any show is called.
        Gdpr.activity = this;
        AdUtils.setActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdUtils.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdUtils.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdUtils.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdUtils.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdUtils.onDestroy();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // AdUtils answers true while an ad takes the press, for example a showing interstitial,
        // and then the activity is not finished.
        if (!AdUtils.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
