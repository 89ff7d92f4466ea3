// Stand-in for a shrunk sentinel (not Glide's API): i stands for "no value".
package com.bumptech.glide;

public final class d_2 {
    public static final Object i = new Object();
}
