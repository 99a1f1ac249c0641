package app.editor.callbacks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation/value square of {@link ColorPickerView}: saturation grows from white on the left
 * to the full hue on the right, value falls from the top to black at the bottom. The picker maps a
 * touch at (x, y) to saturation x / width and value 1 - y / height.
 */
public class SatValPanel extends View {
    private final float[] hsv = new float[]{1.0f, 1.0f, 1.0f};
    private final Paint paint = new Paint();

    public SatValPanel(Context context) {
        super(context);
    }

    public SatValPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SatValPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        Shader value = new LinearGradient(0.0f, 0.0f, 0.0f, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0.0f, 0.0f, width, 0.0f, Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP);
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
    }

    /** Shows the square for [hue] (0 to 360) and redraws it. */
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
}
