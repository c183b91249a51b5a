/*
 * Lazily creates one analytics Tracker on first request and returns the same instance afterwards.
 * The method is synchronized so concurrent first calls cannot build two. MainActivity calls
 * getTracker in onCreate.
 */
package com.dorvinor.htmleditor.htmleditor.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorvinor.htmleditor.htmleditor.R;

public class AnalyticsApplication extends Application {
    private Tracker tracker;

    public final synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

            // Flag set only while the sample banner ad unit id is configured
            if(getResources().getString(R.string.banner_ad_unit_id).equals("ca-app-pub-3940256099942544/6300978111" ))
            {
                // dryRun keeps hits from being sent.
                analytics.dryRun=true;
            }
            this.tracker = analytics.newTracker();
        }
        return this.tracker;
    }
}
