/*
 * HorizontalScrollView whose size-change handling catches any Exception thrown by the base class.
 * It prints the stack trace and carries on, so the exception does not propagate.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        try {
            super.onSizeChanged(i, i2, i3, i4);
        }catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
