/*
 * Shows one image, passed in by URI, in a view the user can zoom with on-screen buttons and drag
 * by touch, under a toolbar with an up arrow and a banner ad. The URI comes from the
 * ZOOM_IMAGE_URI intent extra, and without it the screen logs an error and closes. The device back
 * button and the toolbar's up arrow share one path, which may show an interstitial ad instead of
 * the default back behaviour.
 */
package com.app.wallpaper.greetings.Activity;

import callbacks.CallbackWrapper;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppHelper;
import com.app.utils.AppState;
import com.bumptech.glide.Glide;

import listeners.ZoomListener;
import app.listeners.ImageDragListener;

public class PinchZoom extends AppCompatActivity {

    public Uri imageUri;
    public AppHelper appHelper;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_zoom));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Kept in a field because onCreate uses it for error logging and onBackPressed uses it for
        // the interstitial. The banner below is loaded by a separate helper built without the
        // callback.
        appHelper = new AppHelper(PinchZoom.this,new CallbackWrapper(PinchZoom.this,10));

        new AppHelper(PinchZoom.this).loadBanner(findViewById(R.id.fl_adplaceholder), findViewById(R.id.adView));

        ZoomControls zoomcontrols = findViewById(R.id.zoomControls);
        ImageView imageview = findViewById(R.id.imageView);
        // Both buttons use the same listener class on the same view and are told apart by the
        // second argument: 0 for zoom in, 1 for zoom out.
        zoomcontrols.setOnZoomInClickListener(new ZoomListener(imageview,0));
        zoomcontrols.setOnZoomOutClickListener(new ZoomListener(imageview,1));
        imageview.setOnTouchListener(new ImageDragListener(imageview));

        imageUri = getIntent().getParcelableExtra("ZOOM_IMAGE_URI");
        if (imageUri != null) {
            // Load the image as a drawable into the zoomable view
            Glide.with(PinchZoom.this).asDrawable().load(imageUri).into(imageview);
        }else {
            appHelper.logError("PinchZoom","RunningApp","mZoomImg_NULL");
            finish();
        }


    }

    @Override
    public final void onBackPressed() {

        // On this branch super.onBackPressed is not called, so the activity stays open unless the
        // ad helper's code ends it.
        if (AppState.interstitialOnBack){
            appHelper.showAd(0,"back",true,false,AppState.useMaxInterstitial);
        }else {

            super.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId()){
            case android.R.id.home:
                // Sends the up arrow through onBackPressed so it gets the same ad check as the
                // hardware back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuitem);
        }
    }

}
