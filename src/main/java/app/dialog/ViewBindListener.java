/*
 * Callback run with the view holder once a dialog's views have been bound.
 */
package app.dialog;

public interface ViewBindListener {
    public abstract void onBind(ViewHolder holder);
}
