package handlers;

import android.content.DialogInterface;

import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;
import com.bumptech.glide.Glide;

/**
 * The home / lock / both choice of Wallpaper4KDetailsActivity.setWallpaper (which 0, 1, 2): closes
 * the choice, shows the progress and loads the current picture as a bitmap into a WallpaperTarget
 * for that screen.
 */
public final class BigItemViewHolder implements DialogInterface.OnClickListener {
    public final Wallpaper4KDetailsActivity activity;

    public BigItemViewHolder(Wallpaper4KDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.progressDialog.show();
        Glide.with(this.activity).asBitmap()
                .load(this.activity.imageUrl.replace(" ", "%20"))
                .into(new WallpaperTarget(this.activity, which));
    }
}
