/*
 * Glide target that receives a full bitmap, saves it through SlideImageActivity.saveBitmap and
 * then carries out a follow-up chosen by a string action held in the payload. For text mode "Y" it
 * first binds the text overlay onto the page views and saves a capture of the whole container, so
 * the file includes the text. After saving, payload.d gives the action (save, share, setwall or
 * zoom) and payload.e the activity to act on. A null payload skips the follow-up. Depending on
 * AppState.interstitialOnBack, setwall and zoom may show an interstitial instead of opening their
 * screen.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.AngleApp.GoodMorningNightFeeling.R;
import com.app.utils.AppState;
import com.app.wallpaper.greetings.Activity.PinchZoom;
import com.app.wallpaper.greetings.Activity.SetAsWallpaperActivity;
import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.internal.measurement.m3_2;
import com.safedk.android.utils.Logger;

public final class SaveImageCallback extends CustomTarget<Bitmap> {
    public final SlideImageActivity activity;
    public final String textMode;
    public final ImageView image;
    public final int position;
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headline;
    public final TextView message;
    public final TextView headlineTop;
    public final TextView messageTop;
    public final TextView headlineBottom;
    public final TextView messageBottom;
    public final View rootView;
    /**
     * payload.d is cast to String and used as the action name, and payload.e is cast to
     * SlideImageActivity. Either cast throws ClassCastException if another type is stored.
     */
    public final m3_2 payload;

    public SaveImageCallback(SlideImageActivity activity, String textMode, ImageView image,
               int position, LinearLayout autoLayout,
               LinearLayout autoTopLayout, LinearLayout autoBottomLayout,
               TextView headline, TextView message,
               TextView headlineTop, TextView messageTop,
               TextView headlineBottom, TextView messageBottom,
               View rootView, String action, m3_2 payload) {
        this.activity = activity;
        this.textMode = textMode;
        this.image = image;
        this.position = position;
        this.autoLayout = autoLayout;
        this.autoTopLayout = autoTopLayout;
        this.autoBottomLayout = autoBottomLayout;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
        this.rootView = rootView;
        this.payload = payload;
    }

    /**
     * Writes a fixed log line, then starts the given intent from context. A null intent is logged,
     * but nothing is started.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        boolean saved;

        // With text mode "Y" the text overlay is bound and the whole container is captured, so the
        // saved image includes the text. Any other mode saves the raw bitmap.
        if (this.textMode.equals("Y")) {
            // The loaded bitmap goes into the page's ImageView before showAutoText, so the overlay
            // is laid out over the same picture that is then captured.
            image.setImageBitmap(bitmap);
            activity.appHelper.showAutoText(
                    false, position, image,
                    autoLayout, autoTopLayout, autoBottomLayout,
                    headline, message,
                    headlineTop, messageTop,
                    headlineBottom, messageBottom
            );

            // Render the container with its text overlay into a bitmap
            RelativeLayout container = rootView.findViewById(R.id.rl_container);
            // The container's drawing cache supplies a bitmap sized to the container. Drawing the
            // container onto a Canvas over it renders the image view and the text layers into that
            // bitmap.
            container.setDrawingCacheEnabled(true);
            container.buildDrawingCache();
            Bitmap containerBitmap = container.getDrawingCache();
            container.draw(new Canvas(containerBitmap));

            saved = SlideImageActivity.saveBitmap(activity, containerBitmap);
        } else {
            saved = SlideImageActivity.saveBitmap(activity, bitmap);
        }

        // The file is already saved at this point. Without a payload there is no action, so no
        // message or new screen follows.
        if (this.payload == null) return;

        if (saved) {
            String action = (String) this.payload.d;
            switch (action) {
                case "save": {
                    SlideImageActivity activity = (SlideImageActivity) this.payload.e;
                    activity.appHelper.showSnackbar(activity.snackbarLayout, "Image Save Successful!");
                    break;
                }
                case "share": {
                    SlideImageActivity activity = (SlideImageActivity) this.payload.e;
                    // Sharing needs the Uri of the saved file, which the activity holds in
                    // imageUri. When it is null, a snackbar and an error log replace the chooser.
                    if (activity.imageUri != null) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setDataAndType(activity.imageUri, "image/jpeg");
                        // resolveActivity only decides whether the stream extra is attached. The
                        // chooser is started in both cases, and the Uri is always set as data with
                        // type image/jpeg.
                        if (share.resolveActivity(activity.getPackageManager()) != null) {
                            share.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
                        }
                        startActivityLogged(activity,
                                Intent.createChooser(share, "Share Image"));
                        return;
                    }

                    activity.appHelper.showSnackbar(activity.snackbarLayout, "Can't Share No Image Found!");
                    activity.appHelper.logError("SlideImageActivity", "shareFile", "saveImgUri Null");
                    break;
                }
                case "setwall": {
                    // While AppState.interstitialOnBack is false, an interstitial is shown instead,
                    // tagged with the action name, and the target screen is not opened here.
                    if (!AppState.interstitialOnBack) {
                        ((SlideImageActivity) this.payload.e).appHelper.showAd(((SlideImageActivity) this.payload.e).position, "setwall", true, false, AppState.useMaxInterstitial);
                        return;
                    }

                    // Reached only when AppState.interstitialOnBack is true. The saved file's Uri
                    // is passed under WALLPAPER_IMAGE_URI.
                    SlideImageActivity activity = (SlideImageActivity) this.payload.e;
                    Intent wallpaperPreview = new Intent(activity, SetAsWallpaperActivity.class);
                    wallpaperPreview.putExtra("WALLPAPER_IMAGE_URI", activity.imageUri);
                    startActivityLogged(activity, wallpaperPreview);
                    break;
                }
                case "zoom": {
                    // Same ad gate as setwall: while interstitialOnBack is false, an interstitial
                    // tagged "zoom" is shown and PinchZoom is not opened here.
                    if (!AppState.interstitialOnBack) {
                        ((SlideImageActivity) this.payload.e).appHelper.showAd(((SlideImageActivity) this.payload.e).position, "zoom", true, false, AppState.useMaxInterstitial);
                        return;
                    }

                    SlideImageActivity activity = (SlideImageActivity) this.payload.e;
                    Intent zoomIntent = new Intent(activity, PinchZoom.class);
                    zoomIntent.putExtra("ZOOM_IMAGE_URI", activity.imageUri);
                    startActivityLogged(activity, zoomIntent);
                    break;
                }
                default:
            }
        } else {
            // When the save failed, only save and share report it with a snackbar. setwall and
            // zoom end without any message.
            switch ((String) this.payload.d) {
                case "save":
                    ((SlideImageActivity) this.payload.e).appHelper.showSnackbar(((SlideImageActivity) this.payload.e).snackbarLayout, "Image Can't Save!");
                    break;
                case "share":
                    ((SlideImageActivity) this.payload.e).appHelper.showSnackbar(((SlideImageActivity) this.payload.e).snackbarLayout, "Can't Share No Image Found!");
                default:
            }
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // A failed bitmap load is only logged. No save runs and the payload action is not carried
        // out.
        activity.appHelper.logError("SlideImageActivity", "savefileAutoImg", errorDrawable.toString());
    }

    /**
     * The bitmap is used only inside onResourceReady, so there is nothing to release when the load
     * is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
