// Stand-in for the consent platform's form loader: holds the form waiting to be shown (the service sends none).
package privacy;

import java.util.concurrent.atomic.AtomicReference;

public final class FormLoader {
    public final AtomicReference pendingForm = new AtomicReference();
    public final Provider configProvider;

    public FormLoader(PrivacyComponent component) {
        configProvider = () -> new com.google.android.gms.internal.measurement.m3_2(component, null);
    }
}
