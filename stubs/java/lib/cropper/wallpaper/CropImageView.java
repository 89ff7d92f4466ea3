// Stand-in for the cropper library's CropImageView: shows a bitmap; a drag marks the crop rectangle (default: the whole image).
package lib.cropper.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private final Rect crop = new Rect();
    private final Paint frame = new Paint();
    private float downX, downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            crop.set(0, 0, bm.getWidth(), bm.getHeight());
        } else {
            crop.setEmpty();
        }
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || crop.isEmpty()) {
            return bitmap;
        }
        if (crop.left == 0 && crop.top == 0 && crop.width() == bitmap.getWidth() && crop.height() == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    // Maps a touch point on the view to a pixel of the bitmap.
    private float[] toBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        inverse.mapPoints(point);
        point[0] = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        point[1] = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        return point;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] down = toBitmap(event.getX(), event.getY());
                downX = down[0];
                downY = down[1];
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float[] now = toBitmap(event.getX(), event.getY());
                Rect next = new Rect(Math.round(Math.min(downX, now[0])), Math.round(Math.min(downY, now[1])),
                        Math.round(Math.max(downX, now[0])), Math.round(Math.max(downY, now[1])));
                // A tap (or a drag too small to crop) selects the whole image again.
                if (next.width() < 2 || next.height() < 2) {
                    next.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                }
                crop.set(next);
                invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || crop.isEmpty()) {
            return;
        }
        RectF shown = new RectF(crop);
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, frame);
    }
}
