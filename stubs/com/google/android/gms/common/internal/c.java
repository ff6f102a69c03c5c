// Stand-in for a Play-services internal helper (not served here): a not-null check.
package com.google.android.gms.common.internal;

public final class c {

  public static <T> T a(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
