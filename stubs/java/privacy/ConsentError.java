// Stand-in for the consent platform's internal error: a code and a message, given to listeners as a form error (d_2).
package privacy;

import com.google.android.gms.internal.ads.d_2;

public class ConsentError extends Exception {
    public final int code;

    public ConsentError(int code, String message) {
        super(message);
        this.code = code;
    }

    public d_2 toFormError() {
        return new d_2(code, getMessage());
    }
}
