/*
 * Bundles several interface implementations in one class: fromBundle passes the Bundle to o_2.b,
 * and b returns the registrar's own components.
 */
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.google.firebase.components.ComponentRegistrar;

import h2.a0_2;

import java.util.List;

public final class t_2 implements com.applovin.exoplayer2.g_2.a_2, a0_2, a3.e_2, r2.f_2 {

    public final int c;

    public t_2(int i) {
        this.c = i;
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return o_2.b(bundle);
    }

    @Override
    public final List b(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's list directly, with no filtering or wrapping.
        return componentRegistrar.getComponents();
    }
}
