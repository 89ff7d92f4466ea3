package app.listeners;

import android.os.Handler;
import android.os.Looper;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.bumptech.glide.Glide;

import callbacks.CallbackWrapper;

/**
 * Clears the image disk cache off the main thread, then completes the callback on the main
 * thread.
 */
public final class CacheClearTask implements Runnable {
    public final int mode;
    public final MyApplication application;
    public final CallbackWrapper callback;

    public CacheClearTask(int mode, MyApplication application, CallbackWrapper callback) {
        this.mode = mode;
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Glide.get(application).clearDiskCache();
        new Handler(Looper.getMainLooper()).post(callback::onComplete);
    }
}
