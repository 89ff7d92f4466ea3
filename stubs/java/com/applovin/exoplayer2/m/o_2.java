// Stand-in for a shrunk AppLovin ExoPlayer value: b(bundle) rebuilds one holding that bundle.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class o_2 implements g_2 {
    public final Bundle bundle;

    private o_2(Bundle bundle) {
        this.bundle = bundle;
    }

    public static o_2 b(Bundle bundle) {
        return new o_2(bundle);
    }
}
