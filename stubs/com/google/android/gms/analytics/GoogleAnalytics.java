/* Stand-in for Play services' analytics: it makes trackers that send nowhere. */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    /** Dry run: hits are not sent (no hit is sent by this stand-in anyway). */
    public boolean dryRun;

    public static GoogleAnalytics getInstance(Context context) {
        // A new object on each call, unlike the library's singleton.
        return new GoogleAnalytics();
    }

    public Tracker newTracker() {
        return new Tracker();
    }
}
