/*
 * A text sticker whose content is an OutlinedTextView wrapped in a RelativeLayout. setImgText
 * applies an IMGText model to that view: the text, its color, stroke and background each with
 * their own alpha, padding that depends on alignment, letter and line spacing, and a typeface
 * loaded once per path into a shared cache. setImgText only stores the model until
 * createContentView has built textView. Saved state carries the model as JSON plus the sticker's
 * index among its parent's children, and restoring it goes back through setImgText.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.TextView;

import com.ga.editor.basecommon.AppType;

import java.util.Hashtable;

import messaging2.FixRangeFlags;
import utils.DensityUtils;
import gallery.hidepictures.photovault.lockgallery.R;
import me.selnotec.imaging.core.IMGText;
import me.selnotec.imaging.view.IMGStickerView;

@SuppressLint( {"ViewConstructor"})
public final class TextStickerView extends IMGStickerView {

    // Stays null until getImgText or setImgText assigns it. Several methods below check for null
    // before use.
    public IMGText imgText;
    public OutlinedTextView textView;
    // Text size in sp shared by every instance. It is set to 24 in initView while it is not positive, so
    // createContentView must run after initView.
    public static float DEFAULT_TEXT_SIZE = -1.0F;

    @Override
    public View getRealContentView() {
        return textView;
    }

    @Override
    public IMGText getImgText() {
        if (imgText == null) {
            // The default model is created lazily, with empty text and color -1.
            imgText = new IMGText("", -1);
        }
        return imgText;
    }

    @Override
    public void setImgText(IMGText text) {
        imgText = text;
        // Before createContentView has run, only the model is stored. A later setImgText call is
        // needed to apply it to the view.
        if ((text != null) && (textView != null)) {
            if (TextUtils.isEmpty(text.getText())) {
                // Empty or null text shows the fixed string r_2.a instead. Other text is shown
                // trimmed.
                textView.setText(me.selnotec.imaging.r_2.a);
            } else {
                textView.setText(imgText.getText().trim());
            }
            ColorDrawable textColorDrawable = new ColorDrawable(imgText.getColor());
            // The ColorDrawable merges the alpha into the color. An alpha of 0.5 becomes 127 out
            // of 255, and getColor returns the color scaled by that.
            textColorDrawable.setAlpha((int) (255.0F * imgText.alpha));
            textView.setTextColor(textColorDrawable.getColor());
            ColorDrawable strokeDrawable = new ColorDrawable(imgText.strokeColor);
            strokeDrawable.setAlpha((int) (255.0F * imgText.strokeAlpha));
            OutlinedTextView textView = this.textView;
            int strokeColor = strokeDrawable.getColor();
            float strokeWidth = imgText.strokeWidth;
            // The stroke fields are written directly and redrawn through invalidate, which
            // OutlinedTextView ignores while it is inside onDraw.
            textView.strokeColor = strokeColor;
            textView.strokeWidth = strokeWidth;
            textView.invalidate();
            ColorDrawable backgroundDrawable = new ColorDrawable(imgText.backgroundColor);
            backgroundDrawable.setAlpha((int) (255.0F * imgText.backgroundAlpha));
            this.textView.setBackground(backgroundDrawable);
            if (text.textAlignment == 0) {
                // Start alignment reserves the full stroke width on the leading side and 4*paddingUnit on
                // the trailing side. End alignment below mirrors this.
                this.textView.setPadding((int) imgText.strokeWidth, this.spacing, 4 * this.paddingUnit, this.spacing);
                this.textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else if (text.textAlignment == 1) {
                // Centred text splits the stroke across both sides. A stroke of 6 adds 3 px on
                // each side, on top of 2*paddingUnit.
                int textAlignCenterStrokeCount = (int) (imgText.strokeWidth / 2.0F);
                this.textView.setPadding(this.paddingUnit * 2 + textAlignCenterStrokeCount, this.spacing, this.paddingUnit * 2 + textAlignCenterStrokeCount, this.spacing);
                this.textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else if (text.textAlignment == 2) {
                // Alignment values other than 0, 1 and 2 leave the padding and alignment as they
                // were. For end alignment with a stroke of 6 and paddingUnit 5, the padding is 20
                // px on the left and 6 px on the right.
                this.textView.setPadding(4 * this.paddingUnit, this.spacing, (int) imgText.strokeWidth, this.spacing);
                this.textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }
            // Letter spacing is measured in ems, so textSpacing in px is divided by the text size
            // in px. For example, 6 / 60 gives 0.1 em.
            this.textView.setLetterSpacing(text.textSpacing / this.textView.getTextSize());
            // lineSpacing is added in pixels and the multiplier stays 1.
            this.textView.setLineSpacing(text.lineSpacing, 1.0F);
            boolean useDefaultFont;
            // A null or empty typeFacePath selects one of the built-in fonts below.
            if (TextUtils.isEmpty(imgText.typeFacePath)) {
                useDefaultFont = true;
            } else {
                useDefaultFont = false;
            }
            if (!useDefaultFont) {
                TextView customTextView = this.textView;
                Context context = getContext();
                String typeFacePath = text.typeFacePath;
                // 字体按路径缓存,加载失败时不缓存并删除无效的字体文件
                Hashtable<String, Typeface> typefaceCache = me.selnotec.imaging.utils.FontLoader.typefaceCache;
                Typeface loaded = null;
                boolean cached;
                Typeface typeface;
                if (!typefaceCache.containsKey(typeFacePath)) {
                    cached = false;
                } else {
                    cached = true;
                }
                if (!cached) {
                    synchronized (typefaceCache) {
                        // Checking again inside the lock keeps two threads from loading the same
                        // path twice. The lock is the table's own monitor.
                        if (!typefaceCache.containsKey(typeFacePath)) {
                            try {
                                // Paths that FontLoader.isFilePath accepts are loaded from a file and the rest
                                // from assets. Only the file case is passed to FontLoader.deleteFile when loading
                                // fails.
                                if (me.selnotec.imaging.utils.FontLoader.isFilePath(typeFacePath)) {
                                    loaded = Typeface.createFromFile(typeFacePath);
                                } else {
                                    loaded = Typeface.createFromAsset(context.getAssets(), typeFacePath);
                                }
                                // When loading throws, nothing is stored, so typeface is null for
                                // this call and a later call tries again.
                                typefaceCache.put(typeFacePath, loaded);
                            } catch (Exception e) {
                                Log.e("Typefaces", "Could not get typeface '" + typeFacePath + "' because " + e.getMessage());
                                if (me.selnotec.imaging.utils.FontLoader.isFilePath(typeFacePath)) {
                                    me.selnotec.imaging.utils.FontLoader.deleteFile(context, typeFacePath);
                                }
                            }
                        }
                        typeface = typefaceCache.get(typeFacePath);
                    }
                } else {
                    typeface = typefaceCache.get(typeFacePath);
                }
                customTextView.setTypeface(typeface);
            } else if (FixRangeFlags.appType == AppType.GALLERY2) {
                textView.setTypeface(fonts.FontLoader.load(R.font.roboto_medium, this.getContext()));
            } else {
                textView.setTypeface(fonts.FontLoader.load(R.font.ic_info_face_lato_light, this.getContext()));
            }
        }
    }

    public TextStickerView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        if (DEFAULT_TEXT_SIZE <= 0.0F) {
            DEFAULT_TEXT_SIZE = 24.0F;
        }
        super.initView(context);
        // The frame's top-right control is hidden for text stickers.
        getRightTopView().setVisibility(View.GONE);
    }

    @Override
    public View createContentView(Context context) {
        // OutlinedTextView's constructor leaves these fields unset, so they are filled in here.
        // layerRect must exist before the first onMeasure.
        textView = new OutlinedTextView(context, null, 0);
        textView.strokeWidth = 0.0F;
        textView.colorOverridden = false;
        textView.layerRect = new RectF();
        textView.allowDraw = true;
        textView.overlayXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        textView.setShadowLayer(10.0F, 0.0F, 0.0F, Color.TRANSPARENT);
        textView.setTextSize(2, DEFAULT_TEXT_SIZE);
        // The starting padding matches the centered layout with zero stroke: 2*paddingUnit on each
        // side.
        textView.setPadding(this.paddingUnit * 2, this.spacing, this.paddingUnit * 2, this.spacing);
        textView.setTextColor(Color.WHITE);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The text view is wrapped in a RelativeLayout with margin spacing on every side. That container
        // is the content returned to the sticker frame.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(this.spacing, this.spacing, this.spacing, this.spacing);
        RelativeLayout contentLayout = new RelativeLayout(context);
        contentLayout.setId(R.id.sticker_text_view);
        contentLayout.addView(textView, layoutParams);
        return contentLayout;
    }

    @Override
    public boolean isTextSticker() {
        return true;
    }

    // 最小宽度取最宽单个字符(至少一个汉字宽)加上内边距
    @Override
    public int getMinContentWidth() {
        // The width of the single character is a lower bound. Each UTF-16 unit is measured on its
        // own. With a widest character of 40 px, paddingUnit 5 and spacing 8, the result is 40 +
        // 20 + 16 = 76.
        int maxCharWidth = (int) this.textView.getPaint().measureText("一");
        String text;
        text = this.textView.getText().toString();
        for (int index = 0; index < text.length(); index++) {
            maxCharWidth = Math.max(maxCharWidth, (int) this.textView.getPaint().measureText(text.substring(index, index + 1)));
        }
        // Adds the horizontal padding and the margins used in createContentView: 4*paddingUnit, plus spacing on each side.
        return maxCharWidth + 4 * this.paddingUnit + 2 * this.spacing;
    }

    @Override
    public int getMinContentHeight() {
        // Only padding and margins count here, not any line height. With paddingUnit 5 and spacing
        // 8 the result is 36.
        return 4 * this.paddingUnit + 2 * this.spacing;
    }

    @Override
    public void onStickerClick(IMGStickerView sticker) {
        // A click opens text editing only once a model exists, that is after getImgText or
        // setImgText.
        if (imgText != null) {
            getMStickerHelper().notifyTextEdit(this);
        }
    }

    @Override
    public int toWidthLimitedSpec(int measureSpec) {
        // Width is capped at the screen width, and also at maxContentWidth when it is positive.
        int maxWidth = DensityUtils.getScreenWidth(super.getContext());
        if (this.maxContentWidth > 0) {
            maxWidth = Math.min(maxWidth, this.maxContentWidth);
        }
        // With a 1080 px screen and maxContentWidth 800 this gives AT_MOST 800. A maxContentWidth
        // of 0 gives AT_MOST 1080.
        return View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
    }

    @Override
    public int toUnspecifiedSpec(int measureSpec) {
        // The size is kept but the mode is dropped, so the text view can measure beyond it.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public float getContentChildScaleX() {
        // The scale applies to the text view only, not to the sticker frame.
        return textView.getScaleX();
    }

    @Override
    public void setContentChildScaleX(float scaleX) {
        textView.setScaleX(scaleX);
    }

    @Override
    public void setStickerAlpha(float alpha) {
        // Alpha is set on the whole sticker, so text, stroke and background fade together.
        setAlpha(alpha);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        // Only EditorSavedState carries text. A null titleText, or JSON that fromJsonString turns
        // into null, leaves the current model unchanged.
        if (state instanceof EditorSavedState) {
            CharSequence savedText = ((EditorSavedState) state).titleText;
            if (savedText == null) {
                return;
            }
            IMGText restored = IMGText.fromJsonString(savedText.toString());
            if (restored != null) {
                setImgText(restored);
            }
        }
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return Math.max(super.getSuggestedMinimumWidth(), this.getMinContentWidth());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // super.onSaveInstanceState must return an EditorSavedState, or this cast throws.
        // titleText is written only when a model exists.
        EditorSavedState state = (EditorSavedState) super.onSaveInstanceState();
        if (imgText != null) {
            state.titleText = imgText.toJsonString();
        }

        int index;
        // The index comes from the parent when the parent is a ViewGroup, and is 0 when there is
        // no parent.
        findIndex:
        {
            ViewParent parent = this.getParent();
            if (parent instanceof ViewGroup) {
                index = ((ViewGroup) parent).indexOfChild(this);
                break findIndex;
            }

            index = 0;
        }

        state.index = index;
        return state;
    }
}
