// Stand-in for the consent platform's form factory: g provides the form built from the given data.
package com.google.android.gms.internal.ads;

import privacy.CachedProvider;
import privacy.FormInfo;
import privacy.FormMessenger;
import privacy.FormView;
import privacy.PrivacyComponent;
import privacy.PrivacyForm;
import privacy.FormData;

public final class zz {
    public final CachedProvider g;

    public zz(PrivacyComponent component, FormData data) {
        CachedProvider viewProvider = new CachedProvider(() -> new FormView(component.application));
        g = new CachedProvider(() -> new PrivacyForm(component.application, new FormMessenger(), new FormInfo(), data, viewProvider));
    }
}
