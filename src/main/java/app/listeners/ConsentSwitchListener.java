/*
 * Maps the personalized-ads switch to a label and a consent status. Checked sets the personalized
 * label and passes ConsentStatus.PERSONALIZED with "programmatic" through ConsentInformation.
 * Unchecked does the same with NON_PERSONALIZED. The activity is held as AppCompatActivity but
 * cast to Activity_Consent on every change, so it must be that class.
 */
package app.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.app.wallpaper.greetings.Activity.Activity_Consent;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Personalized-ads switch of Activity_Consent. Updates the
 * {@link com.google.ads.consent.ConsentStatus} via {@code k(...)} when the
 * user toggles.
 */
public final class ConsentSwitchListener
        implements CompoundButton.OnCheckedChangeListener {

    public final AppCompatActivity activity;

    public ConsentSwitchListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Activity_Consent consent = (Activity_Consent) activity;
        if (isChecked) {
            consent.adsTypeText.setText("Show Personalized Ads");
            ConsentInformation.e(consent)
                    .k(ConsentStatus.PERSONALIZED, "programmatic");
        } else {
            consent.adsTypeText.setText("Show Non-Personalized Ads");
            ConsentInformation.e(consent)
                    .k(ConsentStatus.NON_PERSONALIZED, "programmatic");
        }
    }
}
