// Stand-in for the consent platform's parsed result: the consent status, privacy requirement and form.
package consent;

import privacy.PrivacyRequirement;

public final class ConsentResult {
    public final int consentStatus;
    public final PrivacyRequirement privacyRequirement;
    public final FormInfo formInfo;

    public ConsentResult(int consentStatus, PrivacyRequirement privacyRequirement, FormInfo formInfo) {
        this.consentStatus = consentStatus;
        this.privacyRequirement = privacyRequirement;
        this.formInfo = formInfo;
    }
}
