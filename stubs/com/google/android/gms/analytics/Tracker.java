/*
 * Stand-in for Play services' analytics tracker. It sends nowhere: each hit, with the fields set
 * on the tracker (&cd is the screen name), is written to the Android log under the tag "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Tracker {
    /** An option the app turns on; kept only. */
    public boolean a;
    private boolean enabled;
    private final Map<String, String> fields = new TreeMap<>();

    /** Sets a field that goes with every later hit. */
    public void set(String key, String value) {
        fields.put(key, value);
    }

    /** An option the app turns on; kept only. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sends a hit. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(fields);
        sent.putAll(hit);
        Log.i("Analytics", "hit " + sent);
    }
}
