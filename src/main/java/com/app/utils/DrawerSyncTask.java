package com.app.utils;

import com.app.wallpaper.greetings.Fragment.NavigationDrawerFragment;

/**
 * Posted to the drawer layout once the main screen is built: syncs the toolbar's drawer toggle
 * with the drawer's open or closed state (hamburger or arrow). type is the caller's tag.
 */
public final class DrawerSyncTask implements Runnable {
    public final NavigationDrawerFragment fragment;
    public final int type;

    public DrawerSyncTask(NavigationDrawerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void run() {
        // The toggle is made in NavigationDrawerMain.onCreate before this is posted; a fragment
        // that was never wired has nothing to sync.
        if (this.fragment.drawerToggle != null) {
            this.fragment.drawerToggle.syncState();
        }
    }
}
