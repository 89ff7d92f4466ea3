// Stand-in for the consent platform's component: one per application, giving its consent information and form loader.
package privacy;

import android.app.Application;
import android.content.Context;

public final class PrivacyComponent {
    private static PrivacyComponent instance;

    public final Application application;
    public final CachedProvider consentInfoProvider;
    public final CachedProvider formLoaderProvider;

    private PrivacyComponent(Application application) {
        this.application = application;
        consentInfoProvider = new CachedProvider(ConsentInfo::new);
        formLoaderProvider = new CachedProvider(() -> new FormLoader(this));
    }

    public static synchronized PrivacyComponent from(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new PrivacyComponent(application);
        }
        return instance;
    }
}
