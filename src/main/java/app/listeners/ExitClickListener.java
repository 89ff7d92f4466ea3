package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.NavigationDrawerMain;

/**
 * Exit dialog of the main screen: mode 0 is "yes", which leaves the main screen for the home
 * screen; mode 1 is the text ad, which opens its link.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final NavigationDrawerMain activity;
    public final int mode;

    public ExitClickListener(NavigationDrawerMain activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            NavigationDrawerMain.startActivityLogged(activity, new Intent(activity, Activity_Home.class));
            activity.finish();
        } else {
            NavigationDrawerMain.startActivityLogged(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(AppState.textAdLink)));
        }
    }
}
