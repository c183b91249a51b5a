/*
 * Receives the interstitial's callbacks and drives its load cycle. A loaded ad goes to
 * MainActivity.showInterstitialIfReady, a failed load posts AdRetryTask after 30 seconds, and a
 * closed ad posts AdRefreshTask after five minutes. Leaving the app through the ad stores today
 * under "adClickedOn", which each load task checks before requesting. Those tasks reach the
 * activity through this listener's activity field.
 */
package com.dorvinor.htmleditor.htmleditor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Calendar;

final class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
         activity.showInterstitialIfReady();


    }

    @Override
    public final void onAdFailedToLoad(int error) {
        super.onAdFailedToLoad(error);
        // Try loading again after 30 seconds
        Handler adRetryHandler = new Handler();
        adRetryHandler.postDelayed(new AdRetryTask(this), 30000);


    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        // Load the next ad five minutes later
        Handler adRefreshHandler = new Handler();
        adRefreshHandler.postDelayed(new AdRefreshTask(this), 300000);
    }
    @Override
    public final void onAdLeftApplication (){
        super.onAdLeftApplication();
        // Remember the day the ad was clicked, as year-month-day
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The month is one-based and unpadded. The tasks split on "-" and parse each part, so the
        // format must stay three dash-separated integers.
        editor.putString("adClickedOn", Calendar.getInstance().get(Calendar.YEAR)  + "-" + (Calendar.getInstance().get(Calendar.MONTH)+1) +"-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) );
        editor.commit();
    }
}
