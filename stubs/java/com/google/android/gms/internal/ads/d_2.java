// Stand-in for the consent platform's form error: a code and a message.
package com.google.android.gms.internal.ads;

public final class d_2 {
    public final int errorCode;
    public final String message;

    public d_2(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
