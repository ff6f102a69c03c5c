/*
 * Starts crash reporting and the mobile ads SDK when the process starts, then publishes the
 * Application object through a static accessor.
 */
package com.melsatec.iphoneringtonesremix;

import android.app.Application;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class MainApp extends Application {

    private static MainApp instance;
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        instance = this;
    }


    /**
     * Null until onCreate has stored this.
     */
    public static MainApp getInstance() {
        return instance;
    }
}
