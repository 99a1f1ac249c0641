/*
 * A Kotlin Function1 that acts on a stored position in one of two ways, chosen by mode. Mode 0
 * passes an Integer strength for that position to LookupFilterAdapter. Any other mode simulates a
 * click on a ListView row, either with a short pressed-state delay when a view is given or
 * immediately when it is not.
 */
package com.bramerel.edit.neweditor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import app.dispatch6.PendingCallback;
import gallery.hidepictures.photovault.lockgallery.media.helpers2.ListViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionCallbackAction implements Function1 {
    public final int mode;
    public final Object owner;
    public final int position;

    /**
     * Argument order is position, mode, owner, which differs from the field order.
     */
    public PositionCallbackAction(int i, int i2, Object obj) {
        this.mode = i2;
        this.owner = obj;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.position;
        Object obj2 = this.owner;
        switch (this.mode) {
            case 0:
                // In mode 0 the argument must be a non-null Integer; unboxing a null throws.
                int intValue = (Integer) obj;
                ((LookupFilterAdapter) obj2).setItemStrength(i, intValue);
                break;
            default:
                View view = (View) obj;
                ListViewHolder listViewHolder = (ListViewHolder) obj2;
                if (view != null) {
                    // The row shows as pressed first. PendingCallback is then posted on the main
                    // looper after 400 ms, so the pressed state is visible before the click is
                    // handled.
                    view.setPressed(true);
                    new Handler(Looper.getMainLooper()).postDelayed(new PendingCallback(listViewHolder, i, 1, view), 400L);
                    break;
                } else {
                    ListView listView = listViewHolder.listView;
                    Adapter adapter = listView.getAdapter();
                    // With no view, the click goes straight through performItemClick with a null
                    // view. A missing adapter gives item id 0.
                    listView.performItemClick(null, i, adapter == null ? 0L : adapter.getItemId(i));
                    break;
                }
        }
        // Always returns Unit, as a Kotlin function typed to return Unit must.
        return Unit.INSTANCE;
    }
}
