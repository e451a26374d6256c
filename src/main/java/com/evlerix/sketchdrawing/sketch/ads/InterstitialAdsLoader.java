/*
 * Loads one interstitial ad into the shared Constants.orignalInterstitialAd field, which the
 * adapters check on each tap. On failure it clears that field and, after a delay, sets
 * Constants.adsRequestPermission to true.
 */
package com.evlerix.sketchdrawing.sketch.ads;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evlerix.sketchdrawing.sketch.Constants;

public class InterstitialAdsLoader {

    /**
     * initialize and load both run asynchronously. Load is started without waiting for
     * initialization, and the initialization status is ignored.
     */
    public static void loadInterstitialAd(Context mContext, String admobId) {

        //to initialize the ads
        MobileAds.initialize(mContext, initializationStatus -> {

        });

        // Create the InterstitialAdLoadCallback that is invoked
        // when an interstitial is loaded or fails to load.
        InterstitialAd.load(mContext, admobId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                // A successful load replaces whatever ad was stored before.
                Constants.orignalInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Constants.orignalInterstitialAd = null;

                // adsRequestPermission becomes true 3000 ms after a failed load, posted to a
                // Handler on the current thread's looper.
                new Handler().postDelayed(() -> Constants.adsRequestPermission = true, 3000);

            }
        });
    }





}
