// The device's part for runs under Robolectric: it starts the stub server, starts each screen the
// app asks for the way the system would, waits for the app's background work, and shows what a
// screen holds (its texts, and a PNG under target/screens/).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

public final class Device {
    public static StubServer server() {
        return StubServer.start(Paths.get("stubs/data"));
    }

    /**
     * Runs the main thread's queue until the condition holds; background tasks and downloads run
     * on their own threads meanwhile. False when it did not hold within timeoutMs.
     */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The screens that launch() and next() started and that did not finish, the front one first. */
    static final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /**
     * Waits for the app to start an activity of this class and starts it, or returns null. As the
     * system does, the screen in front is paused first and stopped once the new one has resumed.
     */
    public static <T extends Activity> T next(Class<T> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, timeoutMs);
        if (found[0] == null) {
            return null;
        }
        if (!screens.isEmpty() && screens.peek().get().getApplication() != RuntimeEnvironment.getApplication()) {
            screens.clear();
        }
        ActivityController<? extends Activity> left = screens.peek();
        if (left != null) {
            left.pause();
        }
        ActivityController<T> started = Robolectric.buildActivity(type, found[0]).setup();
        if (left != null) {
            left.stop();
            if (left.get().isFinishing()) {
                screens.pop();
            }
        }
        screens.push(started);
        return started.get();
    }

    /**
     * Presses back on the screen in front, which finishes it; as the system does, it is paused,
     * the screen behind it comes back, and then it is stopped and destroyed.
     */
    public static void back() {
        ActivityController<? extends Activity> left = screens.pop();
        left.get().onBackPressed();
        left.pause();
        screens.peek().restart().resume();
        left.stop().destroy();
    }

    /**
     * Starts the app from its launcher activity, as a user does, and returns the main screen once
     * it lists the server's categories, or null.
     */
    public static NavigationDrawerMain launch() {
        server();
        screens.clear();
        screens.push(Robolectric.buildActivity(Activity_Splash.class).setup());
        NavigationDrawerMain main = next(NavigationDrawerMain.class, 30000);
        if (main != null) {
            idleUntil(() -> {
                RecyclerView list = list(main.findViewById(R.id.container));
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }, 30000);
        }
        return main;
    }

    /**
     * The first RecyclerView under a view, or null.
     */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts of the visible TextViews under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Prints a screen's texts and saves what it shows as target/screens/NAME.png.
     */
    public static File show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ": " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
