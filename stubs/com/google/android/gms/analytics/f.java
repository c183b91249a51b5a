/* Stand-in for Play services' analytics, under the short name the app uses: it makes trackers that send nowhere. */
package com.google.android.gms.analytics;

import android.content.Context;

public final class f {
    /** Dry run: hits are not sent (no hit is sent by this stand-in anyway). */
    public boolean d;

    public static f a(Context context) {
        return new f();
    }

    /** A new tracker. */
    public o b() {
        return new o();
    }
}
