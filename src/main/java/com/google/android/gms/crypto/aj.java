package com.google.android.gms.crypto;

// One step over the shared state words.
interface aj {
    void a(byte[] first, byte[] second);
}
