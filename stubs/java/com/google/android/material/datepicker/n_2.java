// Stand-in for a shrunk Material date-picker selector: g is its mode, f(mode) sets it.
package com.google.android.material.datepicker;

public class n_2 {
    public int g;

    public void f(int mode) {
        g = mode;
    }
}
