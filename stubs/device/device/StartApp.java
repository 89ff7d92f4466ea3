// The start command's run (see README): the stub server on stubs/data, then the app from its
// launcher activity until the main screen lists the server's categories; each screen is shown.
package device;

import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@RunWith(DeviceRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Device.server();
        Device.show(Robolectric.buildActivity(Activity_Splash.class).setup().get(), "1-splash");
        NavigationDrawerMain main = Device.next(NavigationDrawerMain.class, 30000);
        assertNotNull("the main screen did not open", main);
        Device.idleUntil(() -> {
            RecyclerView list = Device.list(main.findViewById(R.id.container));
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 30000);
        Device.idleUntil(() -> false, 1000);
        Device.show(main, "2-main");
    }
}
