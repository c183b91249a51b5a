/* Stand-in for Play services' ad request, under the short name the app uses; a is the emulator's test device id. */
package com.google.android.gms.ads;

import java.util.Set;

public final class d_2 {
    public static final String a = "emulator";
    final Set<String> testDevices;

    d_2(Set<String> testDevices) {
        this.testDevices = testDevices;
    }
}
