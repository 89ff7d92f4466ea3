// Stand-in for the consent platform's main-thread helper: a handler on the main looper.
package privacy;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
