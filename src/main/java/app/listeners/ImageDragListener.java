/*
 * Lets the user drag one ImageView with a finger by changing its translation. On each press it
 * records the finger's screen position and the view's current translation. Each move then sets the
 * translation to that saved start plus the finger's total offset since the press.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ImageDragListener implements View.OnTouchListener {
    public final ImageView imageView;
    /**
     * Screen coordinates of the last press, from getRawX and getRawY. Raw values are used because
     * the view moves under the finger, which would shift view-local coordinates.
     */
    public float downX = 0.0F;
    public float downY = 0.0F;

    public float startTranslationX = 0.0F;
    public float startTranslationY = 0.0F;

    public ImageDragListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = event.getRawX();
                this.downY = event.getRawY();

                this.startTranslationX = imageView.getTranslationX();
                this.startTranslationY = imageView.getTranslationY();
                break;
            }

            // New translation is start plus total finger offset: start 10, down at x=100, now at
            // x=130 gives 40.
            case MotionEvent.ACTION_MOVE:
                float offsetX = event.getRawX() - downX;
                float offsetY = event.getRawY() - downY;

                imageView.setTranslationX(startTranslationX + offsetX);
                imageView.setTranslationY(startTranslationY + offsetY);
                break;
        }

        // Consumes every event, including the first press, so the view keeps receiving the move
        // events of the gesture. Release and cancel leave the translation where it ended.
        return true;
    }
}
