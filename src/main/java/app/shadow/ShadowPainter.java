/*
 * Keeps the path and paints for drawing a shadow, plus key, ambient and spot colors derived from
 * one base color. The constructor calls setShadowColor before blurPaint and copyPaint exist. That
 * works because setShadowColor only touches shadowPaint and the color fields. The gradient arrays
 * are static, so every instance shares them.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {
    public final Paint blurPaint;
    public final Path shadowPath;
    public final Paint clearPaint;
    public final Paint copyPaint;
    public final Paint shadowPaint;
    public int spotShadowColor;
    public int keyShadowColor;
    public int ambientShadowColor;
    public static final int[] gradientColorsThree = new int[3];
    public static final float[] gradientPositionsThree = {0.0F, 0.5f, 1.0f};
    public static final int[] gradientColorsFour = new int[4];
    /**
     * The first two positions are both 0.0, so the first two colors start at the same point.
     */
    public static final float[] gradientPositionsFour = {0.0F, 0.0F, 0.5f, 1.0f};

        public ShadowPainter() {

            shadowPath = new Path();
            shadowPaint = new Paint();

            clearPaint = new Paint();

            setShadowColor(Color.BLACK);
            clearPaint.setColor(Color.TRANSPARENT);
            // copyPaint below copies this flag and the fill style.
            blurPaint = new Paint(Paint.DITHER_FLAG);
            blurPaint.setStyle(Paint.Style.FILL);
            copyPaint = new Paint(blurPaint);
        }

        public final void setShadowColor(int shadowColor) {
            // Black gives 0x44000000 here and 0x14000000 for ambient.
            keyShadowColor = ColorUtils.setAlphaComponent(shadowColor, 0x44);
            ambientShadowColor = ColorUtils.setAlphaComponent(shadowColor, 20);
            // Alpha 0 makes the spot color fully transparent, whatever base color is passed.
            spotShadowColor = ColorUtils.setAlphaComponent(shadowColor, 0);
            shadowPaint.setColor(keyShadowColor);
        }
    }
