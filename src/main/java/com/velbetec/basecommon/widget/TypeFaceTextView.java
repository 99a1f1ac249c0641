/*
 * Text view that takes its typeface from a string attribute in its XML. The constructor reads
 * index 1 of TypeFaceAttrs.ATTRS, maps the value to a font name loaded through TypefaceLoader, and
 * recycles the TypedArray exactly once on every path.
 */
package com.velbetec.basecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.TypefaceLoader;

import styleable.TypeFaceAttrs;

public class TypeFaceTextView extends AppCompatTextView {


    /**
     * Only this two-argument constructor exists, so instances are created by layout inflation or
     * with an attribute set.
     */
    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, TypeFaceAttrs.ATTRS);
        String typeface = styledAttrs.getString(1);
        if (typeface != null) {
            // 5 is View.TEXT_DIRECTION_LOCALE, so text direction follows the locale whenever the
            // attribute is present.
            setTextDirection(5);
            Typeface tf;
            // "0" maps to black, "1" to medium, "3" to semibold and "4" to regular; any other
            // value, such as "2", gets bold.
            switch (typeface) {
                case "0":
                    tf = TypefaceLoader.load("black");
                    break;
                case "1":
                    tf = TypefaceLoader.load("medium");
                    break;
                case "3":
                    tf = TypefaceLoader.load("semibold");
                    break;
                case "4":
                    tf = TypefaceLoader.load("regular");
                    break;
                default:
                    tf = TypefaceLoader.load("bold");
            }

            Typeface typefaceLoadName = tf;
            if (typefaceLoadName != null) {
                setTypeface(typefaceLoadName);
                styledAttrs.recycle();
            } else {
                // Reached only when the first load returned null. The same mapping runs again and
                // its result is applied as it is.
                switch (typeface) {
                    case "0":
                        tf = TypefaceLoader.load("black");
                        break;
                    case "1":
                        tf = TypefaceLoader.load("medium");
                        break;
                    case "3":
                        tf = TypefaceLoader.load("semibold");
                        break;
                    case "4":
                        tf = TypefaceLoader.load("regular");
                        break;
                    default:
                        tf = TypefaceLoader.load("bold");
                }
                Typeface fallback = tf;
                setTypeface(fallback);
                styledAttrs.recycle();
            }
        } else {
            styledAttrs.recycle();
        }
    }

}
