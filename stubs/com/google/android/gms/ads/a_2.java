/*
 * Stand-in for Play services' ad listener, under the short name the app uses: a() loaded,
 * a(int) failed to load, b() opened, c() closed, d() clicked (the user left the app).
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
