package com.dorvinor.htmleditor.htmleditor.analytics;

import android.app.Application;

import com.google.android.gms.analytics.f;
import com.google.android.gms.analytics.o;
import com.dorvinor.htmleditor.htmleditor.R;

public class AnalyticsApplication extends Application {
    private o tracker;

    public final synchronized o getTracker() {
        if (tracker == null) {
            f analytics = f.a(this);

            // Flag set only while the sample banner ad unit id is configured
            if(getResources().getString(R.string.banner_ad_unit_id).equals("ca-app-pub-3940256099942544/6300978111" ))
            {
                analytics.d=true;
            }
            this.tracker = analytics.b();
        }
        return this.tracker;
    }
}
