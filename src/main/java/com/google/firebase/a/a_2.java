/*
 * Keeps one df instance given to the constructor and declares three empty nested classes.
 */
package com.google.firebase.a;

import com.google.android.gms.internal.df;

public final class a_2 {

  private final df a;

  public a_2(df a) {
    com.google.android.gms.common.internal.c.a(a);
    this.a = a;
  }

  public static class c {
  }

  public static class b {
  }

  public static class a_3 {
  }
}
