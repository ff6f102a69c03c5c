// Stand-in for the Crashlytics crash-report kit (not served here): exceptions go to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

  public static void logException(Throwable throwable) {
    Log.e("Crashlytics", "logged exception", throwable);
  }
}
