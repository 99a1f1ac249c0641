/*
 * A Runnable posted to run later that, depending on kind, either hands a profile installer result
 * to the diagnostics callback inside a DeviceProfileWriter, or clicks a list item and then clears
 * a view's pressed state. The constructor arguments are read only in run, and their meaning
 * follows kind. targetObject is the writer or a ListViewHolder, target is the result code or the
 * list position, and payload is the result data or the view to un-press.
 */
package app.dispatch6;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.profileinstaller.DeviceProfileWriter;

import gallery.hidepictures.photovault.lockgallery.media.helpers2.ListViewHolder;

import java.io.Serializable;

public final class PendingCallback implements Runnable {
    // 0: report a profile installer result; otherwise: perform a list item click
    public final int kind;
    public final Object payload;
    public final int target;
    public final Object targetObject;

    public PendingCallback(Object targetObject, int target, int kind, Object payload) {
        this.kind = kind;
        this.targetObject = targetObject;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // mDiagnostics is private in the served profileinstaller: read it reflectively.
                try {
                    // getDeclaredField searches only DeviceProfileWriter itself, not its
                    // superclasses. Any reflective failure is rethrown unchecked so it cannot pass
                    // silently.
                    java.lang.reflect.Field diagnostics = DeviceProfileWriter.class.getDeclaredField("mDiagnostics");
                    diagnostics.setAccessible(true);
                    ((androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback) diagnostics.get(this.targetObject))
                            .onResultReceived(this.target, (Serializable) this.payload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                // A kind other than 0 requires targetObject to be a ListViewHolder and payload to
                // be a View, or the casts throw ClassCastException.
                ListViewHolder holder = (ListViewHolder) this.targetObject;
                ListView listView = holder.listView;
                Adapter adapter = listView.getAdapter();
                int position = this.target;
                // The clicked view is passed as null; the item id comes from the adapter, or 0
                // when the list has no adapter.
                listView.performItemClick(
                        null,
                        position,
                        adapter != null ? adapter.getItemId(position) : 0L
                );
                ((View) this.payload).setPressed(false);
                break;
        }
    }
}
