/*
 * Builds and sizes a PIN keypad. The constructor reads styled attributes into a KeyStyle, lets
 * KeyBackgroundFactory supply default labels when none were given, and adds one TextView key per
 * label. onMeasure turns the layout mode into sizes stored in fields (keyAreaWidth, keyAreaHeight,
 * keySize, keyGap, keyPaddingStart) that onLayout then reads to place the grid, so layout relies
 * on a prior measure pass. Key clicks feed onKey, which buffers digits in typed until the manager
 * bound through onBindManager receives them, and the public setters restyle the keys already
 * created.
 */
package ui.pincode;

import androidx.appcompat.content.res.AppCompatResources;

import util.CoroutineLauncher;

import styleable.StyleableAttrs;

import android.ac.be.core.GestureContains;
import android.ac.be.core.GestureViewManager;
import android.ac.be.view.pincode.PinNumberIndicatorView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

/**
 * Lays out its children as a keypad grid of three columns, sized by one of three layout modes read
 * from KeyStyle.
 * It builds one key a label; the typed digits go to the lock screen's GestureViewManager as one
 * entry once pinCodeLimit of them are typed.
 */
public class PinCodeView extends ViewGroup implements GestureViewManager.GestureView {
    public final KeyStyle style;
    /**
     * Child index of the key made for the "del" label, set in createKey; it stays -1 when the
     * labels have none, and the delete setters then find no child.
     */
    public int deleteIndex = -1;
    /**
     * Unit size in pixels for the flexible layout mode; onMeasure writes it only in that mode, and
     * onLayout also uses it as the gap between rows.
     */
    public int keySize = 0;
    public int forcedSize = 0;
    /**
     * A key index, not a column: with 3, every key from the second row on moves right by one key
     * width plus the gap.
     */
    public int spacingStartIndex = -1;

    public int keyGap, keyPaddingStart;
    /**
     * Grid width in pixels, written by every branch of onMeasure and used by onLayout to centre
     * the keys horizontally.
     */
    public int keyAreaWidth;
    /**
     * Grid height plus top and bottom padding, written in onMeasure.
     */
    public int keyAreaHeight;
    public KeyBackgroundFactory helper;
    /**
     * Digits per entry; overwritten in the constructor from attribute index 22, with 4 as the
     * default.
     */
    public int pinCodeLimit = 4;
    public boolean locked = false;
    public GestureViewManager manager;
    /**
     * Digits of the current entry; emptied when an entry is sent and when a manager is bound.
     */
    public final StringBuilder typed = new StringBuilder();

    public PinCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setForceVariable(int forceVariable) {
        this.forcedSize = forceVariable;
    }


    public PinCodeView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        // With a nonzero defStyleRes the attributes come from that style resource alone and the
        // AttributeSet is not read; otherwise they come from the AttributeSet.
        TypedArray arr = defStyleRes != 0 ? context.obtainStyledAttributes(defStyleRes, StyleableAttrs.PIN_CODE_VIEW) : context.obtainStyledAttributes(attrs, StyleableAttrs.PIN_CODE_VIEW);
        // Read before KeyStyle is built, because KeyStyle recycles the TypedArray in its finally
        // block and the array cannot be read after that.
        pinCodeLimit = arr.getInt(22, 4);
        style = new KeyStyle(arr, defStyleRes);
        // Must run before the key loop: the factory fills style.labels with "1" to "9", "null",
        // "0", "del" when the attribute gave no list, and createKey needs the factory for
        // backgrounds.
        if (helper == null) helper = new KeyBackgroundFactory(getContext(), style);
        int d = style.pressedColor;
        // One key a label, in grid order: a digit, an empty place ("null") or the delete key ("del").
        for (int i = 0; i < style.labels.length; i++) addView(createKey(style.labels[i], i));
    }

    /**
     * Each key gets its own pair of background drawables and a click listener that passes its
     * label, or null for the delete key, to onKey.
     */
    private TextView createKey(String label, int index) {
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        if (style.styleId != 0) key.setTextAppearance(style.styleId);
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes in first because a StateListDrawable uses the first state set
        // that matches; the empty set added next matches every state and would otherwise always
        // win.
        background.addState(new int[]{android.R.attr.state_pressed}, helper.createBackground(style.pressedColor, 0));
        background.addState(new int[0], helper.createBackground(style.normalColor, 0));
        key.setBackground(background);
        if ("null".equals(label)) {
            // INVISIBLE rather than GONE, so the placeholder is still measured and laid out and
            // keeps its grid cell.
            key.setVisibility(INVISIBLE);
        } else if ("del".equals(label)) {
            // Children are added in label order, so the label index is also the child index that
            // onMeasure and the delete setters look up.
            deleteIndex = index;
            key.setCompoundDrawablesWithIntrinsicBounds(style.deleteDrawable, null, null, null);
            key.setOnClickListener(v -> onKey(null));
        } else {
            key.setText(label);
            key.setOnClickListener(v -> onKey(label));
        }
        return key;
    }

    /**
     * A key was typed: a digit is added, null takes the last one back (the manager hears of it),
     * and the indicator shows the count. At pinCodeLimit digits they go to the manager as one
     * entry, and the next digit starts a new one.
     */
    public void onKey(String digit) {
        GestureViewManager manager = this.manager;
        // Taps are dropped while no manager is bound or the manager is disabled; the buffer is
        // left as it was.
        if (manager == null || !manager.isEnabled()) return;
        if (digit != null) {
            typed.append(digit);
        } else if (typed.length() > 0) {
            typed.setLength(typed.length() - 1);
            manager.onDelete(typed.length());
        }
        PinNumberIndicatorView indicator = manager.getIndicatorView();
        // The indicator is set before the buffer is cleared: with pinCodeLimit 4, the fourth digit
        // sets it to 4 and then "1234" is sent, and it stays at 4 until the next key.
        if (indicator != null) indicator.setCurrentIndex(typed.length());
        // Using >= means that if pinCodeLimit is lowered below the current count, the next key
        // sends whatever is buffered.
        if (typed.length() >= pinCodeLimit) {
            String entry = typed.toString();
            typed.setLength(0);
            // The pattern view reports its entries as kind 1, the PIN pad as kind 2.
            manager.onInput(2, entry);
        }
    }

    /** The lock screen's manager binds the pad when it is built and lets go of it when destroyed. */
    @Override
    public void onBindManager(GestureViewManager manager, GestureContains.GestureMode mode) {
        this.manager = manager;
        // Clears any part-typed digits so a newly bound manager never receives digits typed before
        // it was bound.
        typed.setLength(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A disabled pad returns false before any child sees the event, so no key is pressed or
        // clicked; onKey separately checks the manager's own enabled flag.
        if (!isEnabled()) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }


    public int getPinCodeLimit() {
        return pinCodeLimit;
    }


    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        // Centres the grid in the width left after horizontal padding: width 1000, padding 50 on
        // each side and keyAreaWidth 880 give offsetX 10, and paddingStart is added for each key
        // below.
        int offsetX = (getMeasuredWidth() - getPaddingStart() - getPaddingEnd() - keyAreaWidth) / 2;
        // keyAreaHeight already includes both vertical paddings: height 1000, paddings 40 and 40
        // and keyHeight 800 give keyAreaHeight 880 and offsetY 100, leaving 100 pixels above and
        // below the keys.
        int offsetY = (getMeasuredHeight() - keyAreaHeight) / 2 + getPaddingTop();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) continue;
            // The cell comes from the child index, three to a row: index 10 lands in row 3, column
            // 1.
            int col = i % 3;
            int row = i / 3;
            int startX = getPaddingStart();
            // Mode 3 spaces keys by the fixed horizontalSpacing and verticalSpacing; every other
            // mode uses the keyGap, keyPaddingStart and keySize worked out by onMeasure.
            if (style != null && style.layoutMode == 3) {

                // From spacingStartIndex on, every key shifts right by one key width plus the gap.
                // The default -1 shifts no key.
                if (spacingStartIndex >= 0 && i >= spacingStartIndex) {
                    startX += child.getMeasuredWidth() + style.horizontalSpacing;
                }
                int childLeft = startX + col * child.getMeasuredWidth() + col * style.horizontalSpacing + offsetX;
                int childTop = row * child.getMeasuredHeight() + row * style.verticalSpacing + offsetY;
                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();
                child.layout(childLeft, childTop, childRight, childBottom);
            } else {
                // Same shift as in mode 3, with keyGap as the gap.
                if (spacingStartIndex >= 0 && i >= spacingStartIndex) {
                    startX += child.getMeasuredWidth() + keyGap;
                }
                int childLeft = startX + col * child.getMeasuredWidth() + keyPaddingStart + col * keyGap + offsetX;
                // Rows step by key height plus keySize; with the default iconRatio of 1 this
                // matches the three row gaps onMeasure counts into keyHeight. In mode 2 onMeasure
                // leaves keySize, keyGap and keyPaddingStart untouched, so their earlier values
                // apply (0 unless set).
                int childTop = row * child.getMeasuredHeight() + offsetY + (row * keySize);

                int childRight = childLeft + child.getMeasuredWidth();
                int childBottom = childTop + child.getMeasuredHeight();

                child.layout(childLeft, childTop, childRight, childBottom);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (style == null) {
            return;
        }
        int textSize;
        // An UNSPECIFIED height counts as unbounded, so the Math.min calls below size the grid by
        // width alone.
        int heightSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
        int pitch = 0;
        int keyHeight = 0;
        if (style.layoutMode == 2) {
            // Fit to square of 3 columns
            int keyBoardSize = Math.min(widthSize, heightSize);
            // Mode 2 example: 900 wide and 1200 high gives pitch 300; with sizeRatio 1 each key is
            // 300 by 300, and keyHeight is 1200 for four rows with no gaps.
            pitch = keyBoardSize / 3;
            textSize = (int) ((float) pitch * style.sizeRatio);
            keyHeight = textSize * 4;
            keyAreaWidth = keyBoardSize;
        } else if (style.layoutMode == 3) {
            // Fixed size of keys
            pitch = style.iconSize;
            // Mode 3 example: iconSize 150, horizontalSpacing 30 and verticalSpacing 20 give
            // keyAreaWidth 510 and keyHeight 660.
            keyAreaWidth = (pitch * 3) + (style.horizontalSpacing * 2);
            keyHeight = (pitch * 4) + (style.verticalSpacing * 3);
            textSize = pitch;
        } else {
            // Flexible key size
            int keyBoardSize = Math.min(widthSize, heightSize);
            // Grid width in units of keySize. With the defaults 2, 3.2 and 2 it is 17.6, so a
            // 900-pixel board gives keySize 51 (900 / 17.6 = 51.1, truncated).
            float width = (style.gapRatio * 2) + (style.heightRatio * 3) + (style.spacingRatio * 2);
            if (forcedSize > 0) {
                keySize = forcedSize;
                // forcedSize fixes keySize, and the grid width follows from it whatever the view's
                // size: 50 gives 880.
                keyAreaWidth = (int) (forcedSize * width);
            } else {
                keySize = (int) (keyBoardSize / width);
                keyAreaWidth = keyBoardSize;
            }
            keyPaddingStart = (int) (keySize * style.gapRatio);
            keyGap = (int) (keySize * style.spacingRatio);
            textSize = (int) (keySize * style.heightRatio); // Text display box height/width
            pitch = textSize;

            // Width left over after padding, gaps and three keys
            int freeSpace = keyAreaWidth - (keyGap * 2 + (pitch * 3 + keyPaddingStart * 2));
            // The int casts drop fractions. With keySize 51, padding and gap are 102 each and keys
            // are 163, so freeSpace is 900 - (204 + 489 + 204) = 3 and keyPaddingStart becomes 103
            // to centre the keys.
            if (freeSpace > 1) {
                keyPaddingStart += freeSpace / 2;
            }

            // Four key rows plus the spacing between them
            float emSize = (textSize * 4);
            // With keySize 51, textSize 163 and the default iconRatio of 1, this is 153 + 652 =
            // 805.
            keyHeight = (int) ((style.iconRatio * 3 * keySize) + emSize);
        }

        int keyboardPadding = getPaddingTop() + getPaddingBottom();
        // The padding is added here; onLayout takes it back out when centring.
        keyAreaHeight = keyHeight + keyboardPadding;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            if (i == deleteIndex) {
                // adjust drawable
                TextView textView = (TextView) child;
                Drawable bkg = textView.getCompoundDrawables()[0];
                if (bkg != null) {
                    int iconWidth = 0;
                    // An iconPercent in (0, 1] sizes the icon from pitch on every measure pass,
                    // replacing bounds set earlier, including by setPinCodeDeleteIcon; the height
                    // uses iconOffsetRatio, which defaults to 0.
                    if (style.iconPercent > 0 && style.iconPercent <= 1) {
                        float realSize = style.iconPercent * pitch;
                        iconWidth = (int) realSize;
                        int iconHeight = (int) (style.iconOffsetRatio * pitch);
                        bkg.setBounds(0, 0, iconWidth, iconHeight);
                        textView.setCompoundDrawables(bkg, null, null, null);
                    } else if (style.iconSize > 0) {
                        iconWidth = bkg.getBounds().width();
                    } else {
                        iconWidth = bkg.getMinimumWidth();
                    }

                    // Left padding that centres the icon in the key: pitch 160 and iconWidth 64
                    // give 48, so the icon spans 48 to 112 around the middle at 80.
                    int paddingEnd = (pitch / 2) - (iconWidth / 2);
                    textView.setPadding(paddingEnd, 0, 0, 0);
                }
            }
            // Every key is measured exactly pitch wide and textSize high, whatever its own content
            // asks for.
            child.measure(MeasureSpec.makeMeasureSpec(pitch, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(textSize, MeasureSpec.EXACTLY)
            );
        }
        // The width is the spec's size whatever its mode.
        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Under EXACTLY the view takes the given height. Other modes wrap to the key area.
        int layoutHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : keyAreaHeight;
        setMeasuredDimension(layoutWidth, layoutHeight);
    }


    /**
     * Styling read from fixed attribute indexes of StyleableAttrs.PIN_CODE_VIEW when the view is
     * constructed; the view and KeyBackgroundFactory share this one object.
     */
    public static final class KeyStyle {
        public final float sizeRatio; // key height to width ratio in square layout
        public final float heightRatio; // key size ratio in flexible layout
        public final float gapRatio; // start padding ratio in flexible layout
        /**
         * Horizontal gap between keys, in units of keySize, in the flexible layout.
         */
        public final float spacingRatio;
        public final int iconSize; // key size in fixed layout, also used for the delete icon
        public final int horizontalSpacing, verticalSpacing; // spacing of keys if layoutMode is fixed
        public final float iconRatio; // row spacing ratio in flexible layout
        /**
         * Delete icon height as a fraction of the key width, used only together with iconPercent.
         */
        public final float iconOffsetRatio;
        /**
         * Delete icon width as a fraction of the key width, applied only when it lies in (0, 1].
         */
        public final float iconPercent;
        public final float cornerRadius;
        public final int styleId;
        public final int normalColor, pressedColor, selectedColor, disabledColor;
        /**
         * 2 selects the square layout and 3 the fixed one; any other value gives the flexible
         * layout.
         */
        public int layoutMode = 1;
        public final int shape; // square or circle
        public final Drawable deleteDrawable;
        public final Drawable backgroundDrawable;
        public final int fillColor;
        public int[] digitValues;
        public String[] labels;
        /**
         * Positions in labels of the "null" and "del" entries, or -1 when absent.
         */
        public int nullIndex = -1;
        public int deleteIndex = -1;

        public KeyStyle(TypedArray a, int styleId) {
            try {
                this.styleId = styleId;
                normalColor = a.getColor(9, Color.TRANSPARENT);
                pressedColor = a.getColor(11, Color.TRANSPARENT);
                selectedColor = a.getColor(10, Color.TRANSPARENT);
                disabledColor = a.getColor(12, Color.TRANSPARENT);
                cornerRadius = a.getDimension(8, 0.f);
                backgroundDrawable = a.getDrawable(1);
                deleteDrawable = a.getDrawable(3);
                fillColor = a.getColor(0, Color.TRANSPARENT);
                layoutMode = a.getInt(7, 1);
                shape = a.getInt(2, 1); // 0 -> rectangular, 1 -> oval
                this.horizontalSpacing = (int) a.getDimension(19, 0.f);
                this.verticalSpacing = (int) a.getDimension(20, 0.f);
                this.iconSize = (int) a.getDimension(23, 0.f);

                this.sizeRatio = a.getFloat(6, 1.f);
                this.gapRatio = a.getFloat(21, 2.f);
                this.heightRatio = a.getFloat(18, 3.2f);
                this.spacingRatio = a.getFloat(13, 2.f);
                this.iconRatio = a.getFloat(17, 1.f);
                this.iconPercent = a.getFloat(5, 0f);
                this.iconOffsetRatio = a.getFloat(4, 0f);

                // A comma-separated list of labels in grid order, such as
                // "1,2,3,4,5,6,7,8,9,null,0,del"; when it is absent or empty, labels stays null
                // and KeyBackgroundFactory supplies its default.
                String keys = a.getString(16);
                if (!TextUtils.isEmpty(keys)) {
                    String[] chars = keys.split(",");
                    // Room is left for all entries but two, one "null" and one "del", so twelve
                    // entries give ten digit slots. Fewer than two entries make the size negative
                    // and the constructor throws, after the finally block recycles.
                    digitValues = new int[chars.length - 2];
                    int idx = 0;
                    for (int i = 0; i < chars.length; i++) {
                        String digit = chars[i];

                        if (digit.length() == 1) {
                            // A single character that is not a number, or one past the end of
                            // digitValues, is caught and logged; idx does not move and the entry
                            // still stays in labels.
                            try {
                                digitValues[idx] = Integer.parseInt(digit);
                                idx++;
                            } catch (Exception exE) {
                                exE.printStackTrace();
                            }
                        } else if ("null".equals(digit)) {
                            nullIndex = i;
                        } else if ("del".equals(digit)) {
                            deleteIndex = i;
                        }
                    }
                    labels = chars;
                }
            } finally {
                // Recycled even when parsing throws.
                a.recycle();
            }
        }
    }

    /**
     * Supplies default labels to a KeyStyle and makes key background shapes from its shape
     * setting.
     */
    public final static class KeyBackgroundFactory {
        public final Context context;
        public final KeyStyle style;

        public KeyBackgroundFactory(Context context, KeyStyle style) {
            final String[] def = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "null", "0", "del"};
            this.context = context;
            this.style = style;
            // Writes into the shared KeyStyle, so the view's key loop sees these defaults.
            if (style.labels == null || style.labels.length <= 0) {
                style.labels = def;
            }
        }

        public final GradientDrawable createBackground(int bkg, int bkg2) {
            GradientDrawable res = new GradientDrawable();
            // A second colour of 0 means a solid fill, so a gradient ending in 0 cannot be
            // requested; createKey passes 0 for every key.
            if (bkg2 != 0) {
                res.setColors(new int[]{bkg, bkg2});
            } else {
                res.setColor(bkg);
            }
            if (style.shape == 1) {
                res.setShape(GradientDrawable.OVAL);
            } else {
                res.setShape(GradientDrawable.RECTANGLE);
            }
            return res;
        }


    }


    public void setPinCodeDeleteTint(@ColorInt int color) {
        if (getChildCount() > 0) {
            // The delete key is found by deleteIndex, as in onMeasure.
            int keyCodeIndex = deleteIndex;
            // With no delete key, deleteIndex is -1 and getChildAt returns null for an index out
            // of range, so nothing is tinted.
            if (getChildAt(keyCodeIndex) != null) {
                TextView itemView = (TextView) getChildAt(keyCodeIndex);
                Drawable bkg = itemView.getCompoundDrawables()[0];
                if (bkg != null) {
                    bkg.setTint(color);
                }
            }
        }
    }


    public void setTextStyleId(@StyleRes int textSId) {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View current = getChildAt(i);
                // Replaces, on every key that already exists, the text appearance createKey set
                // from style.styleId, including the invisible placeholder; style.styleId itself is
                // left unchanged.
                if (current instanceof TextView) {
                    ((TextView) current).setTextAppearance(textSId);
                }
            }
        }
    }

    public void setPinCodeDeleteIcon(@DrawableRes int id) {
        if (style == null) {
            return;
        }
        try {
            // The child at deleteIndex is taken as the delete key. Any failure, including a
            // non-TextView child, is silently ignored.
            int keyCodeIndex = deleteIndex;
            if (getChildCount() > 0) {
                if (getChildAt(keyCodeIndex) != null) {
                    TextView itemView = (TextView) getChildAt(keyCodeIndex);
                    Drawable drawable = AppCompatResources.getDrawable(getContext(), id);
                    int dSize = 0;
                    int dw = style.iconSize;
                    if (dw > 0) {
                        // The icon edge is scaled from iconSize: 180 gives 100 pixels (180 × 0.556
                        // = 100.08, truncated). With iconSize 0, both sizes passed are 0.
                        dSize = (int) (dw * 0.556);
                    }
                    Drawable compat = null;
                    if (dSize > 0) {
                        compat = CoroutineLauncher.resizeDrawable(drawable, dSize, dSize);
                    } else {
                        compat = CoroutineLauncher.resizeDrawable(drawable, 0, 0);
                    }
                    if (compat != null) {
                        itemView.setCompoundDrawables(compat, null, null, null);
                    }
                }
            }
        } catch (Exception ex) {
        }

    }


    public void setPinNumberBackground(@DrawableRes int bkdResourceId) {
        if (bkdResourceId == 0) {
            return;
        }
        if (getChildCount() > 0) {
            int lastIndex = getChildCount();
            for (int i = 0; i < lastIndex; i++) {
                // Replaces the pressed and normal StateListDrawable built in createKey, so the
                // KeyStyle press colour no longer shows unless the resource has states of its own;
                // getDrawable is called once per key.
                getChildAt(i).setBackground(AppCompatResources.getDrawable(getContext(), bkdResourceId));
            }
        }
    }

    public void setPinNumberTextColor(@ColorRes int textColorId) {
        if (textColorId == 0) {
            return;
        }
        if (getChildCount() > 0) {
            // The colour is resolved once, and then every child is cast to TextView and given it.
            int textColor = getContext().getResources().getColor(textColorId);
            int lastIndex = getChildCount();
            for (int i = 0; i < lastIndex; i++) {
                ((TextView) getChildAt(i)).setTextColor(textColor);
            }
        }
    }
}
