package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.utils.AppState;
import com.app.wallpaper.wall4k.Activity.Wallpaper4KDetailsActivity;

import java.util.ArrayList;

/**
 * Opens the 4K details at the tapped wallpaper. The details page through the adapter's list
 * ("array"), start at "POSITION" and read the buttons' state from AppState.detailWallpapers
 * ("imgType" "photo"), which is set to the same list first.
 */
public final class BigItemClickListener implements View.OnClickListener {
    public final BigItemAdapter adapter;
    public final int position;

    public BigItemClickListener(BigItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ArrayList list = (ArrayList) this.adapter.items;
        AppState.detailWallpapers = list;
        Intent intent = new Intent(this.adapter.context, Wallpaper4KDetailsActivity.class);
        intent.putExtra("array", list);
        intent.putExtra("POSITION", this.position);
        intent.putExtra("imgType", "photo");
        if (!(this.adapter.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.adapter.context.startActivity(intent);
    }
}
