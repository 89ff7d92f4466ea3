/*
 * Application class that installs MultiDex before any other setup and calls
 * DexBridge.appClassOnCreateBefore ahead of the normal onCreate. It can also measure the image
 * disk cache: trimCacheIfLarge sums the files in the cache's image_manager_disk_cache folder.
 * Above 200 MB it hands a CacheClearTask to a new thread; otherwise it runs the callback at once.
 */
package com.app.wallpaper.greetings.Activity;

import callbacks.CallbackWrapper;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import app.listeners.CacheClearTask;

import java.io.File;

public class MyApplication extends Application {

    public final long getDiskCacheSize() {
        File cacheDir = getCacheDir();
        File directory = null;
        if (cacheDir != null) {
            File imageCacheDir = new File(cacheDir, "image_manager_disk_cache");
            if (imageCacheDir.isDirectory() || imageCacheDir.mkdirs()) {
                directory = imageCacheDir;
            }
        } else if (Log.isLoggable("Glide", Log.ERROR)) {
            Log.e("Glide", "default disk cache dir is null");
        }
        String path = directory.getPath();
        long size = 0;
        File[] files = new File(path).listFiles();
        if (files != null) {
            // Only plain files directly inside the folder are counted, and subfolders are not
            // walked.
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    public final void trimCacheIfLarge(CallbackWrapper callback) {
        // cache size in megabytes
        if (getDiskCacheSize() / 1.048576E06 > 200.0) {
            new Thread(new CacheClearTask(
                    0, this, callback)).start();
        } else {
            // For a small cache the callback runs synchronously on the calling thread.
            callback.onComplete();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // be loaded.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/app/wallpaper/greetings/Activity/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }
}
