// Stand-in for the consent platform's form view: an empty view that keeps the last event sent to it.
package privacy;

import android.content.Context;
import android.widget.FrameLayout;

public final class FormView extends FrameLayout {
    public String lastEvent;

    public FormView(Context context) {
        super(context);
    }

    public void dispatchEvent(String event, String args) {
        lastEvent = event;
    }
}
