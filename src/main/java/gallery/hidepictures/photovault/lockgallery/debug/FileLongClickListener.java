/*
 * On a long press, hands the bound file entry to the adapter's long-click callback. It then
 * returns true, which marks the event consumed so no plain click follows.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final DebugFileBrowserFragment.FileAdapter adapter;
    public final DebugFileBrowserFragment.FileEntry entry;

    public FileLongClickListener(DebugFileBrowserFragment.FileAdapter fileAdapter, DebugFileBrowserFragment.FileEntry fileEntry) {
        this.adapter = fileAdapter;
        this.entry = fileEntry;
    }

    @Override
    public final boolean onLongClick(View view) {
        DebugFileBrowserFragment.FileAdapter adapter = this.adapter;
        DebugFileBrowserFragment.FileEntry entry = this.entry;
        // The callback is read from the adapter at press time, not at construction.
        adapter.longClickCallback.invoke(entry);
        return true;
    }
}
