/*
 * Stores hue/saturation/lightness adjustments as three-element float arrays for eight color bands
 * plus start and end arrays, together with eight color ints parsed from hex strings, an end color
 * int, flags and hue values. All ten arrays start as copies of the neutral triple a. isDefault
 * tests the eight band arrays against that triple, and equals tests them against another
 * instance's, both within a 0.0002 tolerance. Getters return the stored arrays themselves.
 * updateProperty writes into those arrays element by element, so an array fetched earlier shows
 * later updates, while setters swap in the caller's array. clone gives the copy its own arrays.
 */
package jp.co.cyberagent.android.gpuimage.entity;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 用于记录色相/饱和度/亮度属性值
 *
 */
public class HslProperty implements Serializable, Cloneable {

    /**
     * The neutral triple {0, 1, 1}; each array field starts from its own clone, so editing one
     * field never alters this constant or another field.
     */
    public static final float[] a = {0.0f, 1.0f, 1.0f};

    private float[] mRedHsl = a.clone();

    private float[] mOrangeHsl = a.clone();

    private float[] mYellowHsl = a.clone();

    private float[] mGreenHsl = a.clone();

    private float[] mCyanHsl = a.clone();

    private float[] mBlueHsl = a.clone();

    private float[] mPurpleHsl = a.clone();

    private float[] mMagentaHsl = a.clone();

    private float[] mEndHsl = a.clone();

    public float colorStyle = 0f;
    
    public boolean skipHSL = false;

    public float mHueStartColor = 0f;

    public float mHueEndColor = 0f;

    public float mIsOtherColor = 0f;
    /**
     * Unlike the eight band colors declared below, endColor has no initializer and stays 0 until
     * setEndColor or updateProperty assigns it.
     */
    private int endColor;
    private boolean isAddNew = false;

    /**
     * True when every slot is within 0.0002 of the neutral triple: {0.0001, 0.9999, 1.0} counts as
     * neutral, {0.001, 1, 1} does not. Only indices 0 to 2 are read, so extra slots are ignored
     * and a shorter array throws.
     */
    public static boolean a(float[] hsl) {
        float diff = 0.0002f;
        return Math.abs(hsl[0]) < diff && Math.abs(hsl[1] - 1f) < diff && Math.abs(hsl[2] - 1f) < diff;
    }

    /**
     * Same tolerance test as a, but between two arrays; only the first three slots are compared,
     * and a null argument throws.
     */
    public static boolean b(float[] hsl, float[] hsl2) {
        float diff = 0.0002f;
        // 下面纯粹是为了防止精度误差导致比较错误写的
        return Math.abs(hsl[0] - hsl2[0]) < diff &&
                Math.abs(hsl[1] - hsl2[1]) < diff &&
                Math.abs(hsl[2] - hsl2[2]) < diff;
    }

    /**
     * Copies hslNew into the existing hslOld array in place, so anyone holding hslOld sees the new
     * values. A null on either side or a length mismatch copies nothing; a four-element source
     * into a three-element target leaves the target as it was.
     */
    public static void c(float[] hslOld, float[] hslNew) {
        if (hslNew == null) {
            return;
        }
        if (hslOld == null) {
            return;
        }
        if (hslOld.length != hslNew.length) {
            return;
        }
        for (int i = 0; i < hslOld.length; i++) {
            hslOld[i] = hslNew[i];
        }
    }

    @Override
    public HslProperty clone() {
        HslProperty property;
        try {
            // super.clone shares every array with the original and already copies the int and
            // primitive fields; each array is then replaced by its own copy so edits to the clone
            // stay out of the original.
            property = (HslProperty) super.clone();
            property.mBlueHsl = Arrays.copyOf(mBlueHsl, mBlueHsl.length);
            property.mCyanHsl = Arrays.copyOf(mCyanHsl, mCyanHsl.length);
            property.mEndHsl = Arrays.copyOf(mEndHsl, mEndHsl.length);
            property.mGreenHsl = Arrays.copyOf(mGreenHsl, mGreenHsl.length);
            property.mMagentaHsl = Arrays.copyOf(mMagentaHsl, mMagentaHsl.length);
            property.mOrangeHsl = Arrays.copyOf(mOrangeHsl, mOrangeHsl.length);
            property.mPurpleHsl = Arrays.copyOf(mPurpleHsl, mPurpleHsl.length);
            property.mRedHsl = Arrays.copyOf(mRedHsl, mRedHsl.length);
            property.mStartHsl = Arrays.copyOf(mStartHsl, mStartHsl.length);
            property.mYellowHsl = Arrays.copyOf(mYellowHsl, mYellowHsl.length);
            property.skipHSL = skipHSL;
            property.mIsOtherColor = mIsOtherColor;
            property.mHueEndColor = mHueEndColor;
            property.mHueStartColor = mHueStartColor;
            property.colorStyle = colorStyle;
            property.mEndHsl= Arrays.copyOf(mEndHsl, mEndHsl.length);


        } catch (Exception e){
            // Any exception, not only CloneNotSupportedException, yields a fresh instance with
            // neutral arrays and default colors instead of propagating, so none of this instance's
            // values carry over then.
            property = new HslProperty();
        }

        return property;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // Only the eight band arrays decide equality, each through the tolerance test b. Start and
        // end arrays, colors, flags and hue values are ignored, so two properties differing only
        // in skipHSL compare equal.
        if (obj != null && obj instanceof HslProperty) {
            HslProperty property = (HslProperty) obj;
            isEqual = b(mRedHsl, property.mRedHsl) &&
                    b(mOrangeHsl, property.mOrangeHsl) &&
                    b(mYellowHsl, property.mYellowHsl) &&
                    b(mGreenHsl, property.mGreenHsl) &&
                    b(mCyanHsl, property.mCyanHsl) &&
                    b(mBlueHsl, property.mBlueHsl) &&
                    b(mPurpleHsl, property.mPurpleHsl) &&
                    b(mMagentaHsl, property.mMagentaHsl);
        }
        return isEqual;
    }

    /**
     * equals() compares within a tolerance, so values that are equal may differ slightly; a
     * constant hash keeps every pair of equal properties in the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public int getBlueColor() {
        return blueColor;
    }


    /**
     * 获取蓝色HSL
     */
    public float[] getBlueHsl() {
        // Returns the stored array, not a copy; writing into it changes this property directly.
        // The other array getters behave the same way.
        return mBlueHsl;
    }

    public float getColorStyle() {
        return colorStyle;
    }

    public int getCyanColor() {
        return cyanColor;
    }

    /**
     * 获取青色HSL
     */
    public float[] getCyanHsl() {
        return mCyanHsl;
    }

    public int getEndColor() {
        return endColor;
    }

    public float[] getEndHsl() {
        return mEndHsl;
    }

    public int getGreenColor() {
        return greenColor;
    }

    /**
     * 获取绿色HSL
     */
    public float[] getGreenHsl() {
        return mGreenHsl;
    }

    public float getHueEndColor() {
        return mHueEndColor;
    }

    public float getHueStartColor() {
        return mHueStartColor;
    }

    public float getIsOtherColor() {
        return mIsOtherColor;
    }

    public int getMagentaColor() {
        return magentaColor;
    }

    /**
     * 获取品红色HSL
     */
    public float[] getMagentaHsl() {
        return mMagentaHsl;
    }

    public int getOrangeColor() {
        return orangeColor;
    }

    /**
     * 获取橙色HSL
     */
    public float[] getOrangeHsl() {
        return mOrangeHsl;
    }

    public int getPurpleColor() {
        return purpleColor;
    }

    /**
     * 获取紫色HSL
     */
    public float[] getPurpleHsl() {
        return mPurpleHsl;
    }

    public int getRedColor() {
        return redColor;
    }

    /**
     * 获取红色HSL
     */
    public float[] getRedHsl() {
        return mRedHsl;
    }

    /**
     * 获取起始值
     */
    public float[] getStartHsl() {
        return mStartHsl;
    }

    public int getYellowColor() {
        return yellowColor;
    }

    /**
     * 获取黄色HSL
     */
    public float[] getYellowHsl() {
        return mYellowHsl;
    }

    public boolean isAddNew() {
        return isAddNew;
    }

    /**
     * Checks the eight band arrays only; start, end and all other fields do not affect the result.
     */
    public boolean isDefault() {
        return a(mRedHsl) && a(mOrangeHsl)
                && a(mYellowHsl) && a(mGreenHsl)
                && a(mCyanHsl) && a(mBlueHsl)
                && a(mPurpleHsl) && a(mMagentaHsl);
    }

    public boolean isSkipHSL() {
        return skipHSL;
    }

    public void setAddNew(boolean addNew) {
        isAddNew = addNew;
    }

    public void setBlueColor(int blueColor) {
        this.blueColor = blueColor;
    }

    /**
     * set blue hsl
     *
     * @param blueHsl
     */
    public void setBlueHsl(float[] blueHsl) {
        // Stores the caller's array by reference and expects a non-null three-element array. A
        // null here makes equals and isDefault throw, makes clone fall back to a default instance,
        // and makes updateProperty skip this band. The other array setters behave the same way.
        this.mBlueHsl = blueHsl;
    }

    public void setColorStyle(float colorStyle) {
        this.colorStyle = colorStyle;
    }

    public void setCyanColor(int cyanColor) {
        this.cyanColor = cyanColor;
    }

    /**
     * set cyan hsl
     *
     * @param cyanHsl
     */
    public void setCyanHsl(float[] cyanHsl) {
        this.mCyanHsl = cyanHsl;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setGreenColor(int greenColor) {
        this.greenColor = greenColor;
    }

    /**
     * 设置绿色HSL
     *
     * @param greenHsl
     */
    public void setGreenHsl(float[] greenHsl) {
        this.mGreenHsl = greenHsl;
    }

    public void setHueEndColor(float mHueEndColor) {
        this.mHueEndColor = mHueEndColor;
    }

    public void setHueStartColor(float mHueStartColor) {
        this.mHueStartColor = mHueStartColor;
    }

    public void setIsOtherColor(float mIsOtherColor) {
        this.mIsOtherColor = mIsOtherColor;
    }

    public void setMagentaColor(int magentaColor) {
        this.magentaColor = magentaColor;
    }

    /**
     * set magenta hsl
     *
     * @param magentaHsl
     */
    public void setMagentaHsl(float[] magentaHsl) {
        this.mMagentaHsl = magentaHsl;
    }

    public void setOrangeColor(int orangeColor) {
        this.orangeColor = orangeColor;
    }

    /**
     * set orange hsl
     *
     * @param orangeHsl
     */
    public void setOrangeHsl(float[] orangeHsl) {
        this.mOrangeHsl = orangeHsl;
    }

    public void setPurpleColor(int purpleColor) {
        this.purpleColor = purpleColor;
    }

    /**
     * set purple hsl
     *
     * @param purpleHsl
     */
    public void setPurpleHsl(float[] purpleHsl) {
        this.mPurpleHsl = purpleHsl;
    }

    public void setRedColor(int redColor) {
        this.redColor = redColor;
    }

    /**
     * set red hsl
     *
     * @param redHsl
     */
    public void setRedHsl(float[] redHsl) {
        this.mRedHsl = redHsl;
    }

    public void setSkipHSL(boolean skipHSL) {
        this.skipHSL = skipHSL;
    }

    /**
     * 设置起始值
     */
    public void setStartHsl(float[] mStartHsl) {
        this.mStartHsl = mStartHsl;
    }

    public void setYellowColor(int yellowColor) {
        this.yellowColor = yellowColor;
    }

    /**
     * set yellow hsl
     *
     * @param yellowHsl
     */
    public void setYellowHsl(float[] yellowHsl) {
        this.mYellowHsl = yellowHsl;
    }

    @Override
    public String toString() {
        return "mRedHsl=" + Arrays.toString(mRedHsl)
                + "\nmOrangeHsl=" + Arrays.toString(mOrangeHsl)
                + "\nmYellowHsl=" + Arrays.toString(mYellowHsl)
                + "\nmGreenHsl=" + Arrays.toString(mGreenHsl)
                + "\nmCyanHsl=" + Arrays.toString(mCyanHsl)
                + "\nmBlueHsl=" + Arrays.toString(mBlueHsl)
                + "\nmPurpleHsl=" + Arrays.toString(mPurpleHsl)
                + "\nmMagentaHsl=" + Arrays.toString(mMagentaHsl);
    }

    /**
     * Copies every field of property into this one except isAddNew. Arrays are written through c,
     * so arrays handed out earlier by the getters show the new values, while a band whose arrays
     * are null or differ in length keeps its old values. A null property changes nothing.
     */
    public void updateProperty(HslProperty property) {
        if (property == null) {
            return;
        }
        c(mRedHsl, property.mRedHsl);
        c(mOrangeHsl, property.mOrangeHsl);
        c(mYellowHsl, property.mYellowHsl);
        c(mGreenHsl, property.mGreenHsl);
        c(mCyanHsl, property.mCyanHsl);
        c(mBlueHsl, property.mBlueHsl);
        c(mPurpleHsl, property.mPurpleHsl);
        c(mMagentaHsl, property.mMagentaHsl);

        c(mEndHsl, property.mEndHsl);
        c(mStartHsl, property.mStartHsl);
        yellowColor = property.yellowColor;
        redColor = property.redColor;
        orangeColor = property.orangeColor;
        greenColor = property.greenColor;
        cyanColor = property.cyanColor;
        blueColor = property.blueColor;
        purpleColor = property.purpleColor;
        magentaColor = property.magentaColor;
        endColor = property.endColor;
        mHueEndColor = property.mHueEndColor;
        mHueStartColor = property.mHueStartColor;
        skipHSL = property.skipHSL;
        mIsOtherColor = property.mIsOtherColor;
        colorStyle = property.colorStyle;
    }

    /**
     * Each instance parses these hex strings into its own color ints during construction, even
     * though the fields are declared after the methods.
     */
    private int redColor = Color.parseColor("#F54555");

    private int orangeColor = Color.parseColor("#FE993A");

    private int yellowColor = Color.parseColor("#F3FF37");

    private int greenColor = Color.parseColor("#36EA4F");

    private int cyanColor = Color.parseColor("#33E9E2");

    private int blueColor = Color.parseColor("#423FEC");

    private int purpleColor = Color.parseColor("#8D48DA");

    private int magentaColor = Color.parseColor("#FB32F6");

    /**
     * Declared last but set during construction like the other fields; it is cloned, copied in
     * updateProperty and exposed by reference, yet neither equals nor isDefault reads it.
     */
    private float[] mStartHsl = a.clone();
}
