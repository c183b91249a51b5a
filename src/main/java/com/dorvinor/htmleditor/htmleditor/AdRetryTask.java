/*
 * Posted by the listener's onAdFailedToLoad, this repeats the interstitial request into the
 * activity's shared InterstitialAd unless an ad was clicked today. Each failure posts another
 * retry, so attempts repeat every 30 seconds until one loads or a click is recorded for the day.
 */
package com.dorvinor.htmleditor.htmleditor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;

import java.util.Calendar;

final class AdRetryTask implements Runnable {
    final InterstitialAdListener listener;

    AdRetryTask(InterstitialAdListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MainActivity activity = listener.activity;
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        String lastClickedOn = settings.getString("adClickedOn", null);
        // No new ad on a day when one was already clicked
        if(lastClickedOn!=null) {
            String[] lastClickedOnDateString = lastClickedOn.split("-");
            int[] lastClickedOnDate = new int[3];
            lastClickedOnDate[0] = Integer.parseInt(lastClickedOnDateString[0]);
            lastClickedOnDate[1] = Integer.parseInt(lastClickedOnDateString[1]);
            lastClickedOnDate[2] = Integer.parseInt(lastClickedOnDateString[2]);
            // The stored month is one-based while Calendar.MONTH is zero-based, hence the +1. A
            // match on all three fields returns before any request, which also ends the retry
            // chain.
            if (Calendar.getInstance().get(Calendar.YEAR) == lastClickedOnDate[0] && (Calendar.getInstance().get(Calendar.MONTH) + 1) == lastClickedOnDate[1] && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == lastClickedOnDate[2]) {
                return;
         }
        }
        AdRequest request = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        activity.interstitialAd.loadAd(request);

    }
}
