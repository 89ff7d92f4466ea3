/*
 * Checks that ShadowPainter derives its paint and spot colours from a given colour, and that
 * ObservableState counts real changes and marks a registered collector as pending. It also checks
 * that a few small classes hand back or pass on exactly what they receive.
 */
package app.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Bundle;

import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.m.t_2;
import com.google.android.gms.internal.ads.oo0;
import com.google.android.gms.internal.ads.pk1;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import app.state.ObservableState;

/**
 * The pieces no screen calls do what they are written to do.
 */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
    @Test
    public void shadowPainterKeepsFullColours() {
        ShadowPainter painter = new ShadowPainter();
        assertEquals(0x44000000, painter.keyShadowColor);
        assertEquals(0x14000000, painter.ambientShadowColor);
        // Red keeps its RGB part while each alpha comes from the defaults: 0x44 on the paint
        // colour and 0x00 on the spot colour.
        painter.setShadowColor(Color.RED);
        assertEquals(0x44FF0000, painter.shadowPaint.getColor());
        assertEquals(0x00FF0000, painter.spotShadowColor);
    }

    @Test
    public void observableStateCountsAndSignalsChangesOnly() {
        ObservableState state = new ObservableState("a");
        // An equal value leaves generation at 0, and each real change adds 2. So "b" gives 2, the
        // first null gives 4, and the repeated null adds nothing.
        state.setValue("a");
        assertEquals(0, state.generation);
        state.setValue("b");
        assertEquals(2, state.generation);
        state.setValue(null);
        state.setValue(null);
        assertEquals(4, state.generation);
        // The collector is placed in the first slot by hand. Setting null over null leaves it not
        // pending, and only the change to "c" marks it.
        pk1 collector = new pk1();
        ((pk1[]) state.slots)[0] = collector;
        state.setValue(null);
        assertFalse(collector.pending);
        state.setValue("c");
        assertTrue(collector.pending);
    }

    @Test
    public void shrunkPiecesHandOn() throws Exception {
        Bundle bundle = new Bundle();
        // Each of these calls must return the very object it was given, compared by identity, not
        // by equality.
        assertSame(bundle, ((o_2) new t_2(0).fromBundle(bundle)).bundle);
        List<Component<?>> components = Collections.emptyList();
        ComponentRegistrar registrar = () -> components;
        assertSame(components, new t_2(1).b(registrar));
        // The flag must read false, and the passed callback must be run exactly once, counted
        // through the one-element array.
        assertFalse((Boolean) oo0.c.zza());
        int[] calls = {0};
        oo0.d.zza((com.google.android.gms.ads.internal.client.zzci) () -> calls[0]++);
        assertEquals(1, calls[0]);
    }
}
