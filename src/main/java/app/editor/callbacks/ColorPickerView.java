/*
 * Hue-bar and saturation/value-panel color picker whose whole state is the shared hsv array plus a
 * separate alpha. The constructor inflates the layout and finds the child views, and init must run
 * next to load the starting color, wire the button and touch handlers and queue a one-shot layout
 * pass that places the thumbs. A touch on the bar or the panel maps the finger position to hsv
 * values, moves the matching thumb and reports each step to the listener's onColorChanged. When
 * the finger lifts, it passes the color to selectColor. setColor2 drives the same update from
 * code.
 */
package app.editor.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemAdapter;

import me.selnotec.imaging.dialog.PaletteDialogCallback;
import me.selnotec.imaging.view.CommonColorView;
import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin;

import np.NPFog;

public class ColorPickerView extends FrameLayout {
    public static final int DEFAULT_VALUE;
    
    /**
     * Hue in degrees 0–360, then saturation and value in 0–1; written by init, setColor2 and the
     * touch handlers and read by every thumb and color computation.
     */
    public final float[] hsv = new float[]{0.0f, 0.0f, 0.0f};
    /**
     * Alpha byte 0–255, kept apart from hsv because the HSV conversions drop it; it is merged back
     * into each color built here.
     */
    public int alpha;
    public int originalColor = -1;
    public View hueBar;
    public SatValPanel satValPanel;
    public ImageView hueThumb;
    public ImageView satValThumb;
    public ViewGroup panelParent;
    public ImageView cancelButton;
    public ImageView confirmButton;
    public RecyclerView presetList;
    public CommonColorView previewView;
    public ColorChangeListener listener;
    public ItemAdapter dialogCallback;

    static  {
        DEFAULT_VALUE = 0;
    }

    public ColorPickerView() {
        super(null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates into this view itself, so the lookups below search this picker's own children.
        View view = LayoutInflater.from(getContext()).inflate(2131558506, this);
        hueBar = view.findViewById(NPFog.d(2124667930));
        satValPanel = view.findViewById(NPFog.d(2124667378));
        hueThumb = view.findViewById(NPFog.d(2124667809));
        satValThumb = view.findViewById(NPFog.d(2124668591));
        panelParent = view.findViewById(NPFog.d(2124667410));
        cancelButton = view.findViewById(NPFog.d(2124665342));
        confirmButton = view.findViewById(NPFog.d(2124665281));
        ImageView paletteButton = view.findViewById(NPFog.d(2124667864));
        presetList = view.findViewById(NPFog.d(2124668726));
        previewView = (CommonColorView) view.findViewById(NPFog.d(2124668035));
    }

    /**
     * Handles down, up and move (actions 0, 1, 2) and returns false for any other action. x and y
     * are clamped to the panel, then saturation is x/width and value is 1 − y/height: on a 200×100
     * panel a touch at (50, 20) gives saturation 0.25 and value 0.8. A drag past the border snaps
     * to the panel's edge instead of leaving the range.
     */
    public static boolean onSatValTouch(ColorPickerKotlin picker, MotionEvent event) {
        picker.getClass();
        int c = event.getAction();
        if (c == 0 || c == 2 || c == 1) {
            float x = event.getX();
            float y = event.getY();
            View satValPanel = picker.satValPanel;
            if (x < 0.0f) {
                x = 0.0f;
            } else if (x > satValPanel.getMeasuredWidth()) {
                x = satValPanel.getMeasuredWidth();
            }
            if (y < 0.0f) {
                y = 0.0f;
            } else if (y > satValPanel.getMeasuredHeight()) {
                y = satValPanel.getMeasuredHeight();
            }
            ((ColorPickerView) picker).setColorSat(1.0f / ((float) satValPanel.getMeasuredWidth()) * x);
            ((ColorPickerView) picker).setColorVal(1.0f - (1.0f / ((float) satValPanel.getMeasuredHeight()) * y));
            picker.updateSatValThumb();
            ColorChangeListener listener = picker.listener;
            if (listener != null) {
                listener.onColorChanged(((ColorPickerView) picker).getColor());
            }
            // Only the lift (action 1) commits the color through selectColor; down and move just
            // preview it.
            if (c!=1) return true;
            picker.selectColor(((ColorPickerView) picker).getColor());
            return true;
        }
        return false;
    }

    /**
     * Maps x across the bar's width to 0–360 degrees: on a 300-pixel bar, x = 75 gives hue 90.
     * Positions past the right end are pulled to width − 0.001, which gives a hue just under 360
     * rather than one beyond it.
     */
    public static boolean onHueTouch(ColorPickerKotlin picker, MotionEvent event) {
        picker.getClass();
        int c = event.getAction();
        if (c == 0 || c == 2 || c == 1) {
            float x = event.getX();
            if (x < 0.0f) {
                x = 0.0f;
            }
            View hueBar = picker.hueBar;
            if (x > hueBar.getMeasuredWidth()) {
                x = hueBar.getMeasuredWidth() - 0.001f;
            }
            float hue = 360.0f / ((float) hueBar.getMeasuredWidth()) * x;
            // A full turn wraps back to a hue of 0.
            if (hue == 360.0f) {
                hue = 0.0f;
            }
            ((ColorPickerView) picker).setColorHue(hue);
            // The panel receives the new hue too; saturation and value stay as they were.
            picker.satValPanel.setHue(hue);
            picker.updateHueThumb();
            ColorChangeListener listener = picker.listener;
            if (listener != null) {
                listener.onColorChanged(((ColorPickerView) picker).getColor());
            }
            if (c!=1) return true;
            picker.selectColor(((ColorPickerView) picker).getColor());
            return true;
        }
        return false;
    }

    /**
     * HSVToColor returns an opaque color, so the low 24 RGB bits are kept and the stored alpha
     * goes on top: alpha 128 gives 0x80RRGGBB.
     */
    private int getColor() {
        return Color.HSVToColor(this.hsv) & 0xffffff | this.alpha << 24;
    }

    private float getColorHue() {
        return hsv[0];
    }

    private float getColorSat() {
        return hsv[1];
    }

    private float getColorVal() {
        return hsv[2];
    }

    /**
     * Pure color of the current hue, at full saturation and value, with the stored alpha.
     */
    private int getHueColor() {
        return Color.HSVToColor(new float[]{this.getColorHue(), 1.0f, 1.0f}) & 0xffffff | this.alpha << 24;
    }

    private void setColorHue(float value) {
        hsv[0] = value;
    }

    private void setColorSat(float value) {
        hsv[1] = value;
    }

    private void setColorVal(float value) {
        hsv[2] = value;
    }

    /**
     * Call once after construction and before any touch; it casts this to ColorPickerKotlin, so it
     * only works on that subclass. Alpha is read separately because colorToHSV fills only hue,
     * saturation and value.
     */
    public final void init(int color, PaletteDialogCallback dialogCallback) {
        listener = dialogCallback;
        originalColor = color;
        float[] hsv = this.hsv;
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        SatValPanel satValPanel = this.satValPanel;
        // For the value -1000000, hsv is reloaded from -1, while alpha keeps what was read from
        // -1000000.
        if (color==-1000000) {
            Color.colorToHSV(-1, hsv);
            satValPanel.setHue(getColorHue());
        } else
            satValPanel.setHue(getColorHue());
        ColorPickerKotlin picker;
        cancelButton.setOnClickListener(new ClickHandler(picker = (ColorPickerKotlin) this, 0));
        confirmButton.setOnClickListener(new DispatchingClickListener(picker, 0));
        hueBar.setOnTouchListener(new DispatchingTouchListener(picker, 0));
        satValPanel.setOnTouchListener(new TouchHandler(picker, 0));
        // Measured sizes are zero until layout, so placing the thumbs waits for the first global
        // layout pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(picker, this));
    }

    /**
     * Does nothing until init or setmListener has set a listener. The listener receives the color
     * passed in, not one rebuilt from hsv.
     */
    public final void setColor2(int color) {
        if (listener == null) {
            return;
        }
        float[] h = new float[3];
        Color.colorToHSV(color, h);
        hsv[0] = h[0];
        hsv[1] = h[1];
        hsv[2] = h[2];
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        satValPanel.setHue(this.getColorHue());
        updateHueThumb();
        updateSatValThumb();
        listener.onColorChanged(color);
    }

    /**
     * The thumb centre sits at hue/360 of the bar width: hue 120 on a 300-pixel bar gives 100,
     * then half the thumb width is subtracted. A position equal to the full width is wrapped to 0,
     * matching hue 360 = 0. The thumb's layout params must be RelativeLayout params.
     */
    public final void updateHueThumb() {
        float hueThumbPos = this.getColorHue() * (float) this.hueBar.getMeasuredWidth() / 360.0F;
        if (hueThumbPos == (float) this.hueBar.getMeasuredWidth()) {
            hueThumbPos = 0.0F;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.hueThumb.getLayoutParams();
        params.leftMargin = (int) (hueBar.getLeft() + hueThumbPos - Math.floor(hueThumb.getMeasuredWidth() / 2));
        hueThumb.setLayoutParams(params);
        // Fills the sat/val thumb's drawable, which must be a GradientDrawable, with the current
        // color including alpha.
        Drawable drawable = satValThumb.getDrawable();
        ((GradientDrawable) drawable).setColor(getColor());
    }

    /**
     * Saturation runs left to right and value bottom to top: saturation 0.5 and value 0.75 on a
     * 200×100 panel put the centre at (100, 25) inside it. The margins then add the panel's own
     * offset and subtract half the thumb and the parent's left/top padding.
     */
    public final void updateSatValThumb() {
        float satThumbPosX = this.getColorSat() * this.satValPanel.getMeasuredWidth();
        float satValThumbPosY = (1.0F - this.getColorVal()) * this.satValPanel.getMeasuredHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) satValThumb.getLayoutParams();
        params.leftMargin = (int) (satValPanel.getLeft() + satThumbPosX - Math.floor(satValThumb.getMeasuredWidth() / 2) - (double) panelParent.getPaddingLeft());
        params.topMargin = (int) (satValPanel.getTop() + satValThumbPosY - Math.floor(satValThumb.getMeasuredHeight() / 2) - (double) panelParent.getPaddingTop());
        satValThumb.setLayoutParams(params);
        Drawable drawable = satValThumb.getDrawable();
        ((GradientDrawable) drawable).setColor(getColor());
    }

    /**
     * Current ARGB color, built with the alpha overload of HSVToColor.
     */
    public int getCurrentColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public ColorChangeListener getmListener() {
        return listener;
    }

    /**
     * setColor2 returns without doing anything while this is null.
     */
    public void setmListener(ColorChangeListener listener) {
        this.listener = listener;
    }
}
