/*
 * Shows one of several messages configured in the layout, each with its own color, for the unlock,
 * confirmation and setting states. The constructor saves the layout's own text and color as the
 * normal ones and reads the other strings and colors from attributes. applyState then picks a text
 * and a color from four flags and may shake or hide the view. The setters replace single messages,
 * either from a string or from a resource id.
 */
package android.ac.be.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import styleable.StyleableAttrs;

import utils.CharUtils;

public class GestureChangeTextView extends AppCompatTextView {

    public int normalColor;

    public String normalText;

    public int errorColor;

    public String unLockErrorText;

    public String unLockConnectionErrorText;

    public int unLockErrorColor;

    public String confirmText;

    public String confirmErrorText;
 
    public String confirmConnectionErrorText;
   
    public int confirmColor;

    public String settingErrorText;

    public int settingErrorColor;

    public boolean errorTipNeedGone;

    public boolean errorIsSha;
 
    public GestureChangeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.textViewStyle);
        if (attributeSet == null) {
            return;
        }
        getText().toString();
        // The layout's own text and color are captured first so they can serve as fallbacks for
        // every state.
        this.normalColor = getCurrentTextColor();
        this.normalText = getText().toString();
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.GestureChangeTextView);
        try {
            // The state colors below default to errorColor, which itself defaults to the normal
            // color.
            this.errorColor = typedArray.getColor(4, this.normalColor);
            this.unLockErrorText = typedArray.getString(11);
            this.unLockConnectionErrorText = typedArray.getString(9);
            this.unLockErrorColor = typedArray.getColor(10, this.errorColor);
            this.confirmText = typedArray.getString(3);
            this.confirmErrorText = typedArray.getString(2);
            this.confirmConnectionErrorText = typedArray.getString(0);
            this.confirmColor = typedArray.getColor(1, this.errorColor);
            this.settingErrorText = typedArray.getString(8);
            this.settingErrorColor = typedArray.getColor(7, this.errorColor);
            this.errorTipNeedGone = typedArray.getBoolean(5, false);
            // Shaking is on unless the layout turns it off.
            this.errorIsSha = typedArray.getBoolean(6, true);
        } finally {
           typedArray.recycle();
        }
    }

    /**
     * When connected is false, the normal text and color come back, except in the reversed
     * non-error branch, which keeps confirmText. For example, error=true, connected=true and
     * confirmation=false show unLockErrorText in unLockErrorColor.
     */
    public final void applyState(boolean error, boolean connected, boolean confirmation, boolean reversed) {
        if (error) {
            setTextColor(connected ? this.unLockErrorColor : this.normalColor);
            if (confirmation) {
                setText(connected ? this.unLockConnectionErrorText : this.normalText);
            } else {
                setText(connected ? this.unLockErrorText : this.normalText);
            }
        } else {
            if (reversed) {
                setTextColor(connected ? this.confirmColor : this.normalColor);
            } else {
                setTextColor(connected ? this.settingErrorColor : this.normalColor);
            }
            if (reversed) {
                if (confirmation) {
                    setText(connected ? this.confirmConnectionErrorText : this.confirmText);
                } else {
                    setText(connected ? this.confirmErrorText : this.confirmText);
                }
            } else {
                setText(connected ? this.settingErrorText : this.normalText);
            }
        }
        // A connected call makes the view visible and, if errorIsSha, shakes it. Otherwise the
        // view is hidden only when errorTipNeedGone is set, and visibility is left as it was in
        // all other cases.
        if (connected) {
            setVisibility(0);
            if (this.errorIsSha) {
                CharUtils.shake(this);
            }
        } else if (this.errorTipNeedGone) {
            setVisibility(4);
        }
    }

    public final String getResString(int resId) {
        Context context = getContext();
        // Falls back to an empty string when there is no context.
        return context == null ? "" : context.getResources().getString(resId);
    }

    public void setConfirmConnectionErrorText(int resId) {
        this.confirmConnectionErrorText = getResString(resId);
    }

    public void setConfirmConnectionErrorText(String text) {
        this.confirmConnectionErrorText = text;
    }

    public void setConfirmErrorText(int resId) {
        this.confirmErrorText = getResString(resId);
    }

    public void setConfirmText(int resId) {
        this.confirmText = getResString(resId);
    }

    public void setConfirmText(String text) {
        this.confirmText = text;
    }

    /**
     * Takes a color resource id and yields 0 without a context; applyState never reads errorColor,
     * and the state colors keep the values copied in the constructor.
     */
    public void setErrorColor(int resId) {
        Context context = getContext();
        this.errorColor = context == null ? 0 : context.getResources().getColor(resId);
    }

    public void setErrorIsSha(boolean errorIsSha) {
        this.errorIsSha = errorIsSha;
    }

    public void setErrorTipNeedGone(boolean errorTipNeedGone) {
        this.errorTipNeedGone = errorTipNeedGone;
    }

    public void setNormalText(int text) {
        // Resolves the resource first, then stores it through the string overload.
        setNormalText(getResString(text));
    }

    public void setNormalText(String str) {
        this.normalText = str;
    }

    public void setSettingErrorText(int resId) {
        this.settingErrorText = getResString(resId);
    }

    public void setSettingErrorText(String str) {
        this.settingErrorText = str;
    }

    public void setUnLockConnectionErrorText(int resId) {
        this.unLockConnectionErrorText = getResString(resId);
    }

    public void setUnLockConnectionErrorText(String text) {
        this.unLockConnectionErrorText = text;
    }

    /**
     * Unlike setErrorColor, this takes a color value directly rather than a resource id.
     */
    public void setUnLockErrorColor(int color) {
        this.unLockErrorColor = color;
    }

    public void setUnLockErrorText(int text) {
        this.unLockErrorText = getResString(text);
    }

    public void setUnLockErrorText(String text) {
        this.unLockErrorText = text;
    }
}
