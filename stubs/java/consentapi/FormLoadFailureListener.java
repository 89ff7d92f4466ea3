// Stand-in for the consent platform's form-error listener.
package consentapi;

import com.google.android.gms.internal.ads.d_2;

public interface FormLoadFailureListener {
    void onFormError(d_2 error);
}
