// Stand-in for a shrunk two-value holder: d and e (a form config: component and form; or an action and its activity).
package com.google.android.gms.internal.measurement;

public class m3_2 {
    public Object d;
    public Object e;

    public m3_2(Object d, Object e) {
        this.d = d;
        this.e = e;
    }
}
