// Stand-in for the consent platform's form messenger: keeps the activity a form is shown over.
package privacy;

import android.app.Activity;

public final class FormMessenger {
    public Activity activity;
}
