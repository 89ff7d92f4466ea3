// Stand-in for a shrunk AppLovin ExoPlayer interface: a value rebuilt from a Bundle by its a_2 creator.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
