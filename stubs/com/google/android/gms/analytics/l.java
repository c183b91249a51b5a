/* Stand-in for Play services' screen-view hit builder, under the short name the app uses. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class l {
    /** The hit's fields. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
