/*
 * Stand-in for Play services' interstitial ad, under the short name the app uses. There is no ad
 * network behind it: a load serves a blank ad at once, and showing it opens and closes it at
 * once. Its listener's failure and click callbacks are never called from here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class j {
    /** Whether an ad is loaded: a.a(). */
    public final State a = new State();
    private String adUnitId;
    private a_2 listener;

    public j(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        a.loaded = true;
        listener.a();
    }

    /** Shows the loaded ad. */
    public void a() {
        if (a.loaded) {
            a.loaded = false;
            listener.b();
            listener.c();
        }
    }

    public static final class State {
        boolean loaded;

        public boolean a() {
            return loaded;
        }
    }
}
