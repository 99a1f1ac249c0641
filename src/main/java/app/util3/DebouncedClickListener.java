/*
 * Base click listener that drops clicks within 1000 ms of the last accepted one.
 */
package app.util3;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime;

    public DebouncedClickListener() {}

    @Override
    public void onClick(final View v) {
        //防止重复点击
        Calendar calendar = Calendar.getInstance();
        //获取当前的毫秒数
        long clickTime = calendar.getTimeInMillis();
        // Only accepted clicks reset the window, so clicks at 0, 800 and 1200 ms pass the first
        // and third.
        if ((clickTime - lastClickTime) > 1000) {
            lastClickTime = clickTime;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
