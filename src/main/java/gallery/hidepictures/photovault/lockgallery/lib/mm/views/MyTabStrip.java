/*
 * Horizontal scroll container whose touch handling follows setEnabled. While disabled it
 * intercepts every touch before its children see it and consumes it without scrolling.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyTabStrip extends HorizontalScrollView {

    public boolean enabledFlag = true;

    public MyTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabledFlag ? super.onInterceptTouchEvent(ev) : true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, touches are consumed without scrolling.
        return enabledFlag ? super.onTouchEvent(ev) : true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Kept in step with the enabled state for both touch overrides to read.
        this.enabledFlag = enabled;
    }
}
