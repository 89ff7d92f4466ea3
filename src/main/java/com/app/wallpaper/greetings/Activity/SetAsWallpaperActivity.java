/*
 * Lets the user crop an image and apply it as the system wallpaper. onCreate reads the
 * WALLPAPER_IMAGE_URI extra and has Glide decode it to a bitmap, delivered to a callback object
 * that holds this activity. It also wires the done button to a click handler; a missing URI is
 * logged and the screen closes. The static setWallpaper scales a bitmap to the display size,
 * writes it through WallpaperManager and schedules a result runnable. It reads this activity's
 * progressDialog and appHelper fields, so both must be set before it runs. Back and up navigation
 * share one path that may show an interstitial ad.
 */
package com.app.wallpaper.greetings.Activity;

import callbacks.CallbackWrapper;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;

import app.listeners.ClickHandler;
import app.listeners.WallpaperBitmapCallback;
import app.listeners.WallpaperResultRunnable;

import java.io.IOException;

import lib.cropper.wallpaper.CropImageView;

public class SetAsWallpaperActivity extends AppCompatActivity {

    public AlertDialog alertDialog;
    /**
     * Dismissed by setWallpaper once the wallpaper write finishes, whether it succeeded or failed.
     */
    public ProgressDialog progressDialog ;

    public Uri imageUri;
    /**
     * Public, like the other fields, so objects given this activity, such as the bitmap callback
     * and the click handler, can read it.
     */
    public CropImageView cropview;
    public Toolbar toolbar;

    public AppHelper appHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_set_as_wallpaper);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.setaswallpaper));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        appHelper = new AppHelper(SetAsWallpaperActivity.this,new CallbackWrapper(SetAsWallpaperActivity.this,11));

        new AppHelper(SetAsWallpaperActivity.this).loadBanner(findViewById(R.id.fl_adplaceholder), findViewById(R.id.adView));


        imageUri = getIntent().getParcelableExtra("WALLPAPER_IMAGE_URI");

        cropview = findViewById(R.id.CropImageView);

        if (imageUri != null) {
            // asBitmap makes Glide hand a decoded Bitmap, not a Drawable, to the target.
            Glide.with(SetAsWallpaperActivity.this).asBitmap().load(imageUri)
                    .into(new WallpaperBitmapCallback(SetAsWallpaperActivity.this));

        }else {
            appHelper.logError("SetAsWallpaper","RunningApp","mImguri_NULL");
            finish();
        }

        ImageView btnDone = findViewById(R.id.button_set);
        btnDone.setOnClickListener(new ClickHandler(SetAsWallpaperActivity.this, 4));


    }

    public final CharSequence[] screenOptions = {" Home Screen ", " Lock Screen ", " Both Screen "};


    @Override
    public final void onBackPressed() {
        // Same ad check as on the up arrow. When the flag is set, the default back behaviour is
        // skipped here.
        if (AppState.interstitialOnBack){
            appHelper.showAd(0,"back",true,false,AppState.useMaxInterstitial);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuitem);
        }
    }


    /**
     * Static and given the activity explicitly, so code holding only that reference can apply a
     * bitmap. It must run on a thread with a Looper while the activity's window exists, because it
     * reads display metrics and creates a Handler.
     */
    public static void setWallpaper(SetAsWallpaperActivity activity,Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Example: on a 1080x2400 display the bitmap is stretched to exactly 1080 by 2400, and
            // its aspect ratio is not kept.
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            // Scale the bitmap to the screen size before applying it
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // The four-argument setBitmap exists from API 24. The null crop hint uses the whole
            // bitmap, true allows backup, and FLAG_SYSTEM limits the change to the home screen.
            // Older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
                wallpaperManager.getDesiredMinimumWidth();
                wallpaperManager.getDesiredMinimumHeight();
                wallpaperManager.suggestDesiredDimensions(width, height);
                wallpaperManager.setBitmap(scaledBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(scaledBitmap);
            }
            // Runs 2000 ms later on this thread's Looper, and is reached only if setBitmap did not
            // throw.
            new Handler().postDelayed(new WallpaperResultRunnable(activity, 0), 2000);
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is logged, not rethrown, so the method returns normally and the dialog
            // below is still closed.
            activity.appHelper.logError("SetAsWallapperActivity","setWallpaperToHomeScreen",e.toString());
        }
        // Reached after both success and failure. isShowing avoids dismissing a dialog that is no
        // longer on screen.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
