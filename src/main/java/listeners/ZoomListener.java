package listeners;

import android.view.View;
import android.widget.ImageView;

/**
 * Zoom buttons of PinchZoom: mode 0 zooms in, mode 1 zooms out, by a quarter each tap.
 */
public final class ZoomListener implements View.OnClickListener {
    public final ImageView imageView;
    public final int mode;

    public ZoomListener(ImageView imageView, int mode) {
        this.imageView = imageView;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        float scale = mode == 0 ? imageView.getScaleX() * 1.25f : imageView.getScaleX() / 1.25f;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
