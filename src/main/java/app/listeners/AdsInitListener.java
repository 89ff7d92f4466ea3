/*
 * Receives the ads SDK's initialization-complete callback and ignores its status, so completion
 * triggers no follow-up work.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * No-op listener for ads SDK initialization.
 */
public final class AdsInitListener
        implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
    }
}
