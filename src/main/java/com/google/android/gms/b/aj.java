package com.google.android.gms.b;

// One step over the shared state words.
interface aj {
    void a(byte[] first, byte[] second);
}
