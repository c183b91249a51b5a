/* Stand-in for Play services' ad request builder, under the short name the app uses. */
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class e_2 {
    private final Set<String> testDevices = new HashSet<>();

    /** Adds a test device. */
    public e_2 a(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    public d_2 a() {
        return new d_2(testDevices);
    }
}
