// Stand-in for the ad service's listener, which is not rebuilt here. Its callback does nothing
// unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
