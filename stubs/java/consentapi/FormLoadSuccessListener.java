// Stand-in for the consent platform's form-loaded listener.
package consentapi;

import privacy.PrivacyForm;

public interface FormLoadSuccessListener {
    void onFormLoaded(PrivacyForm form);
}
