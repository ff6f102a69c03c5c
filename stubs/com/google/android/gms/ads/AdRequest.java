// Stand-in for Google's mobile ads SDK (not served here): a request that no ad network receives.
package com.google.android.gms.ads;

public class AdRequest {

  public static class Builder {

    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
