/*
 * Sticker view that shows editable text. createContentView builds an OutlineTextView inside a
 * RelativeLayout. setImgText copies an IMGText's text, alpha-adjusted colors, stroke, background,
 * alignment, spacing and typeface onto that view. Clicking the sticker asks the sticker helper to
 * edit the text when an IMGText is set. Saved state stores the IMGText as JSON plus the view's
 * index in its parent, and restoring parses it back through setImgText. The measuring helpers size
 * content from the widest single character and cap width by screen width and maxContentWidth.
 */
package app.imageeditor.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.ga.editor.basecommon.AppType;

import java.util.Hashtable;


import app.handler.AppConfig;

import utils.DensityUtils;

import me.selnotec.imaging.EventBridge;
import me.selnotec.imaging.core.IMGText;
import me.selnotec.imaging.utils.FontLoader;
import app.dispatch.EditorSavedState;
import me.selnotec.imaging.view.IMGStickerView;

public final class TextStickerView extends IMGStickerView {
    /**
     * Shared by all instances. Values at or below zero are replaced by 24 in initView, and the
     * value becomes the sp text size of each new text view.
     */
    public static float defaultTextSize = -1.0f;
    /**
     * Null until set or first requested; getImgText creates an entry with empty text on demand.
     */
    public IMGText imgText;
    public OutlineTextView textView;

    @Override
    public final void onStickerClick(IMGStickerView stickerView) {
        if (this.imgText != null) {
            getMStickerHelper().notifyTextEdit(this);
        }
    }

    @Override
    public final void initView(Context context) {
        // Only an instance that finds no positive size applies the 24 default; later instances
        // reuse the stored value.
        if (defaultTextSize <= 0.0f) {
            defaultTextSize = 24.0f;
        }
        super.initView(context);
        // The top-right control is hidden for text stickers.
        getRightTopView().setVisibility(View.GONE);
    }

    @Override
    public float getContentChildScaleX() {
        return this.textView.getScaleX();
    }

    @Override
    public IMGText getImgText() {
        if (this.imgText == null) {
            // The entry created here is stored but not applied to the text view.
            this.imgText = new IMGText("", -1);
        }
        return this.imgText;
    }

    @Override
    public View getRealContentView() {
        return this.textView;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return Math.max(super.getSuggestedMinimumWidth(), getMinContentWidth());
    }

    @Override
    public final int getMinContentWidth() {
        // Starts from the width of the character 一, so empty or narrow text still gets a
        // full-character minimum, then keeps the widest single character of the current text.
        int measureText = (int) this.textView.getPaint().measureText("一");
        String charSequence = this.textView.getText().toString();
        for (int index = 0; index < charSequence.length(); index++) {
            measureText = Math.max(measureText, (int) this.textView.getPaint().measureText(charSequence.substring(index, index + 1)));
        }
        // Example: with a widest character of 40 px, spacing 8 and paddingUnit 5, the result is 16
        // + 40 + 20 = 76.
        return this.spacing * 2 + measureText + this.paddingUnit * 4;
    }

    @Override
    public final int getMinContentHeight() {
        return (this.spacing * 2) + (this.paddingUnit * 4);
    }

    @Override
    public final int toUnspecifiedSpec(int measureSpec) {
        // Keeps the size but uses mode 0 (MeasureSpec.UNSPECIFIED), so the child is free to ignore
        // the size.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), 0);
    }

    @Override
    public final int toWidthLimitedSpec(int measureSpec) {
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int maxWidth = this.maxContentWidth;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. The bound is the smaller of screen width and
        // maxContentWidth, or screen width alone when maxContentWidth is zero or negative; for
        // example, screen 1080 with max 800 gives AT_MOST 800.
        return View.MeasureSpec.makeMeasureSpec(maxWidth > 0 ? Math.min(screenWidth, maxWidth) : screenWidth, Integer.MIN_VALUE);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
        // Other state types are left to the superclass. Null text, or JSON that parses to null,
        // leaves the current text unchanged.
        if (parcelable instanceof EditorSavedState) {
            CharSequence charSequence = ((EditorSavedState) parcelable).titleText;
            if (charSequence != null) {
                IMGText fromJsonString = IMGText.fromJsonString(charSequence.toString());
                if (fromJsonString != null) {
                    setImgText(fromJsonString);
                }
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Assumes the superclass saves an EditorSavedState.
        EditorSavedState stateView = (EditorSavedState) super.onSaveInstanceState();
        // Without an IMGText this method does not write titleText.
        IMGText currentText = this.imgText;
        if (currentText != null) {
            stateView.titleText = currentText.toJsonString();
        }
        ViewParent parent = getParent();
        // Stores the position among siblings, or 0 when the parent is not a ViewGroup, including
        // when the view is detached.
        stateView.index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(this) : 0;
        return stateView;
    }

    @Override
    public final boolean isTextSticker() {
        return true;
    }

    @Override
    public final View createContentView(Context context) {
        // Fills in what the OutlineTextView constructor leaves unset: outlineBounds for measuring,
        // drawingReady so invalidate takes effect, and DST_OUT so the glyph pass erases the stroke
        // beneath each letter.
        OutlineTextView outlineView = new OutlineTextView(context, null, 0);
        outlineView.strokeWidth = 0.0f;
        outlineView.tempColorFlag = false;
        outlineView.outlineBounds = new RectF();
        outlineView.drawingReady = true;
        outlineView.strokeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        this.textView = outlineView;
        // Shadow color 0 is fully transparent, so the radius-10 shadow is invisible until a color
        // is given.
        this.textView.setShadowLayer(10.0f, 0.0f, 0.0f, 0);
        this.textView.setTextSize(2, defaultTextSize);
        this.textView.setPadding(this.paddingUnit * 2, this.spacing, this.paddingUnit * 2, this.spacing);
        // -1 is opaque white, which OutlineTextView also records as its textColor.
        this.textView.setTextColor(-1);
        // 4 is TEXT_ALIGNMENT_CENTER, matching the centered case of setImgText.
        this.textView.setTextAlignment(4);
        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(this.spacing, this.spacing, this.spacing, this.spacing);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(2131362917);
        relativeLayout.addView(this.textView, layoutParams);
        return relativeLayout;
    }

    @Override
    public void setContentChildScaleX(float scaleX) {
        this.textView.setScaleX(scaleX);
    }

    @Override
    public void setImgText(IMGText text) {
        this.imgText = text;
        // The text is stored even when no text view exists yet, but nothing is applied to the view
        // in that case.
        if (this.imgText == null || this.textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text.getText())) {
            // Empty text shows EventBridge.currentText instead; non-empty text is trimmed before
            // display.
            this.textView.setText(EventBridge.currentText);
        } else {
            this.textView.setText(this.imgText.getText().trim());
        }
        ColorDrawable colorDrawable = new ColorDrawable(this.imgText.getColor());
        // Alpha fractions are scaled to the 0–255 range before ColorDrawable folds them into the
        // color that getColor returns; for example, 0.5 becomes setAlpha(127) after truncation.
        colorDrawable.setAlpha((int) (this.imgText.alpha * 255.0f));
        this.textView.setTextColor(colorDrawable.getColor());
        ColorDrawable colorDrawable2 = new ColorDrawable(this.imgText.strokeColor);
        colorDrawable2.setAlpha((int) (this.imgText.strokeAlpha * 255.0f));
        OutlineTextView outlineView = this.textView;
        // The stroke fields are written directly, so invalidate is called explicitly to redraw the
        // outline.
        outlineView.strokeColor = colorDrawable2.getColor();
        outlineView.strokeWidth = this.imgText.strokeWidth;
        outlineView.invalidate();
        ColorDrawable colorDrawable3 = new ColorDrawable(this.imgText.backgroundColor);
        colorDrawable3.setAlpha((int) (this.imgText.backgroundAlpha * 255.0f));
        this.textView.setBackground(colorDrawable3);
        int alignment = this.imgText.textAlignment;
        // Alignment 0 is start-aligned, with the stroke width as left padding and four padding
        // units on the right. Alignment 1 is centered and splits the stroke across both sides;
        // with stroke 6 and paddingUnit 5, each side gets 3 + 10 = 13. Alignment 2 mirrors case 0
        // for end alignment. Any other value keeps the previous padding and alignment.
        if (alignment == 0) {
            this.textView.setPadding((int) this.imgText.strokeWidth, this.spacing, this.paddingUnit * 4, this.spacing);
            this.textView.setTextAlignment(2);
        } else if (alignment == 1) {
            int halfStroke = (int) (this.imgText.strokeWidth / 2.0f);
            this.textView.setPadding(halfStroke + (this.paddingUnit * 2), this.spacing, (this.paddingUnit * 2) + halfStroke, this.spacing);
            this.textView.setTextAlignment(4);
        } else if (alignment == 2) {
            this.textView.setPadding(this.paddingUnit * 4, this.spacing, (int) this.imgText.strokeWidth, this.spacing);
            this.textView.setTextAlignment(3);
        }
        // Letter spacing is measured in ems, so dividing textSpacing by the text size in pixels
        // converts it; for example, 12 at a 48 px text size gives 0.25.
        this.textView.setLetterSpacing(this.imgText.textSpacing / this.textView.getTextSize());
        // lineSpacing is added as extra space, and the multiplier stays at 1.
        this.textView.setLineSpacing(this.imgText.lineSpacing, 1.0f);
        if (!TextUtils.isEmpty(this.imgText.typeFacePath)) {
            OutlineTextView outlineTextView = this.textView;
            Context context = getContext();
            String str = this.imgText.typeFacePath;
            Hashtable<String, Typeface> typefaceCache = FontLoader.typefaceCache;
            Typeface typeface = null;
            // The unsynchronized check skips locking on cache hits. The second check inside the
            // lock stops two threads from loading the same path twice.
            if (!typefaceCache.containsKey(str)) {
                synchronized (typefaceCache) {
                    if (!typefaceCache.containsKey(str)) {
                        try {
                            // Paths that FontLoader reports as files load from storage; all other
                            // paths load from the app's assets.
                            typefaceCache.put(str, FontLoader.isFilePath(str) ? Typeface.createFromFile(str) : Typeface.createFromAsset(context.getAssets(), str));
                        } catch (Exception exception) {
                            Log.e("Typefaces", "Could not get typeface '" + str + "' because " + exception.getMessage());
                            if (FontLoader.isFilePath(str)) {
                                // On failure nothing is cached, so the lookup below yields null
                                // and a later call tries the load again.
                                FontLoader.deleteFile(context, str);
                            }
                        }
                    }
                    typeface = typefaceCache.get(str);
                }
            } else {
                typeface = typefaceCache.get(str);
            }
            outlineTextView.setTypeface(typeface);
            // Returning here means the default font below applies only when no typeface path is
            // set.
            return;
        }

        // The fallback font depends on the configured app type.
        if (AppConfig.appType == AppType.GALLERY2) {
            this.textView.setTypeface(fonts.FontLoader.load(2131296263, getContext()));
        } else {
            this.textView.setTypeface(fonts.FontLoader.load(2131296257, getContext()));
        }
    }

    @Override
    public void setStickerAlpha(float alpha) {
        // Applies the alpha to the whole sticker view, not only to the text.
        setAlpha(alpha);
    }

    public TextStickerView(Context context) {
        super(context);
    }
}
