/*
 * Base click listener that drops any click arriving within 500 ms of the last accepted click,
 * timed with SystemClock.uptimeMillis.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime;

    public abstract void onThrottledClick();

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // lastClickTime starts at 0, and rejected clicks leave it unchanged, so the window always
        // counts from the last click that ran.
        if (now - lastClickTime >= 500) {
            lastClickTime = now;
            onThrottledClick();
        }
    }
}
