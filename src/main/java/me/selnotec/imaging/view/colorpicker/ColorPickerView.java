/*
 * Color picker panel that edits a color as hue, saturation and value in the hsv array, with alpha
 * taken once from the starting color. initialize must run first: it converts the given color,
 * tints the plate with the hue and attaches click, touch and layout listeners, each given this
 * view. The public static helpers take the view as an argument so outside code can change hsv,
 * move the cursors from the current hsv and measured sizes, and then recolor the preview and hue
 * cursor.
 */
package me.selnotec.imaging.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import colorpicking.CloseClickListener;
import colorpicking.CompleteClickListener;
import colorpicking.CursorLayoutListener;
import colorpicking.HueTouchListener;
import colorpicking.OnColorPickedListener;
import colorpicking.PlateTouchListener;

import gallery.hidepictures.photovault.lockgallery.R;

import palette.ColorPickHost;

/**
 * 颜色选择view
 * 通过{@link #initialize(int, ColorPickHost.Callback)} 初始化并设置回调函数
 * 可取消
 */
public class ColorPickerView extends FrameLayout {

    /**
     * Alpha from the initial color, 0 to 255, kept apart because HSV carries no alpha.
     */
    public int alpha;

    public static void updatePlateCursor(ColorPickerView obj) {
        // Saturation 0 to 1 maps left to right and value maps bottom to top; on a 400 by 300
        // plate, saturation 0.5 and value 0.75 give 200 and 75.
        float left = obj.getColorSat() * obj.colorPlate.getMeasuredWidth();
        float top = (1f - obj.getColorVal()) * obj.colorPlate.getMeasuredHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) obj.plateCursor.getLayoutParams();
        // Margins are relative to the container's content area, so the plate's offset is added,
        // the container padding removed and half the cursor size subtracted to center the cursor
        // on the point.
        params.leftMargin = (int) (left
                + obj.colorPlate.getLeft()
                - Math.floor(obj.plateCursor.getMeasuredWidth() / 2)
                - obj.container.getPaddingLeft()
        );
        params.topMargin = (int) (obj.colorPlate.getTop()
                + top
                - Math.floor(obj.plateCursor.getMeasuredHeight() / 2)
                - obj.container.getPaddingTop()
        );
        obj.plateCursor.setLayoutParams(params);
        obj.updateColors();
    }

    public static void updateHueCursor(ColorPickerView obj) {
        // Hue 0 to 360 maps across the strip; at width 360, hue 90 gives 90, while hue 360 lands
        // on the right edge and wraps to 0 like hue 0.
        float x = obj.getColorHue() * obj.hueImage.getMeasuredWidth() / 360f;
        if (x == obj.hueImage.getMeasuredWidth()) {
            x = 0f;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) obj.hueCursor.getLayoutParams();
        params.leftMargin = (int) (x
                + obj.hueImage.getLeft()
                - Math.floor(obj.hueCursor.getMeasuredWidth() / 2)
        );
        obj.hueCursor.setLayoutParams(params);
        obj.updateColors();
    }

    private int getColor() {
        // HSVToColor yields an opaque color; masking with 0xffffff drops that alpha byte and the
        // stored alpha is shifted into the top byte, so alpha 128 gives 0x80 followed by the RGB
        // bytes.
        return Color.HSVToColor(hsv) & 0xffffff | alpha << 24;
    }

    private int getHueColor() {
        // Full saturation and value give the pure hue for the hue cursor, independent of the plate
        // point.
        float[] hueHsv = new float[]{getColorHue(), 1f, 1f};
        return Color.HSVToColor(hueHsv) & 0xffffff | alpha << 24;
    }

    public final float[] hsv = new float[3];
    public final View hueImage;
    public final ImageView plateCursor;
    public final ImageView hueCursor;
    public final ColorPlateView colorPlate;
    public final ViewGroup container;
    public final ImageView colorPreview;
    public final ImageView completeButton;
    public final ImageView closeButton;
    public OnColorPickedListener callback;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflating with this as parent attaches the layout's children to this view, so the
        // lookups below search its subtree.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.color_picker_dialog, this);
        hueImage = rootView.findViewById(R.id.img_hue);
        colorPlate = rootView.findViewById(R.id.color_plate);
        hueCursor = rootView.findViewById(R.id.hue_cursor);
        plateCursor = rootView.findViewById(R.id.plate_cursor);
        container = rootView.findViewById(R.id.container);
        completeButton = rootView.findViewById(R.id.tv_complete);
        closeButton = rootView.findViewById(R.id.tv_close);
        colorPreview = rootView.findViewById(R.id.ib_show_color);
    }

    public final void initialize(final int color, ColorPickHost.Callback callback) {
        this.callback = callback;
        // colorToHSV overwrites all three hsv entries from the RGB part only, which is why alpha
        // is read separately.
        Color.colorToHSV(color, hsv);

        this.alpha = Color.alpha(color);

        colorPlate.setHue(getColorHue());

        completeButton.setOnClickListener(new CompleteClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));

        hueImage.setOnTouchListener(new HueTouchListener(this));

        colorPlate.setOnTouchListener(new PlateTouchListener(this));

        // The cursor helpers read measured sizes, which stay zero until layout runs; each call to
        // initialize adds another global layout listener.
        getViewTreeObserver().addOnGlobalLayoutListener(new CursorLayoutListener(this, this));
    }

    /**
     * Both drawables must be GradientDrawable or these casts throw; the preview gets the full ARGB
     * color, the hue cursor the pure hue.
     */
    public final void updateColors() {
        ((GradientDrawable) colorPreview.getDrawable()).setColor(getColor());
        ((GradientDrawable) hueCursor.getDrawable()).setColor(getHueColor());
    }

    // 供监听器访问颜色状态
    public static void applyHue(ColorPickerView view, float f) {
        // The apply helpers only write hsv, so a cursor update helper must follow for the cursors
        // and preview to show the change.
        view.setColorHue(f);
    }

    public static int getPickedColor(ColorPickerView view) {
        return view.getColor();
    }

    public static void applySat(ColorPickerView view, float f) {
        view.setColorSat(f);
    }

    public static void applyVal(ColorPickerView view, float f) {
        view.setColorVal(f);
    }

    private float getColorHue() {
        return hsv[0];
    }

    private void setColorHue(float f) {
        hsv[0] = f;
    }

    private float getColorSat() {
        return hsv[1];
    }

    private void setColorSat(float f) {
        hsv[1] = f;
    }

    private float getColorVal() {
        return hsv[2];
    }

    private void setColorVal(float f) {
        hsv[2] = f;
    }
}
