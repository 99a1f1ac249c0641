/*
 * Click listener that drops clicks arriving within one second of the last accepted one and passes
 * the rest to onDebouncedClick.
 */
package app.helpers;

public abstract class DebouncedClickListener implements android.view.View.OnClickListener {

    public long lastClickTime = 0;

    public abstract void onDebouncedClick(android.view.View view);

    @Override
    public void onClick(android.view.View view) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();

        // The comparison is strict: with lastClickTime 5000, a click at 6000 is dropped and one at
        // 6001 passes. Dropped clicks leave the timestamp unchanged, and the initial 0 lets the
        // first click through.
        if ((calendar.getTimeInMillis() - lastClickTime) > 1000L) {
            lastClickTime = calendar.getTimeInMillis();
            onDebouncedClick(view);
        }
    }
}
