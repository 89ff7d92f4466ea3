// Stand-in for the consent platform's form lifecycle watcher: closes the form when its activity is destroyed.
package privacy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final PrivacyForm form;
    private final Activity activity;

    public FormLifecycleCallbacks(PrivacyForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) return;
        if (form.dialog != null && form.dialog.isShowing()) form.dialog.dismiss();
        form.dialog = null;
        form.host.activity = null;
        form.application.unregisterActivityLifecycleCallbacks(this);
        form.lifecycleCallbacks.compareAndSet(this, null);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }
}
