/*
 * Drag-to-select bridge for the main activity's media adapter. Each position in a dragged range is
 * marked selected or unselected, then the activity's selection UI is updated. The current
 * selection is read back as a set of positions.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor;

import java.util.Set;

import kotlin.collections.EmptyList;

public final class MainDragCallback implements DragSelectionProcessor.DragSelectionCallback {
    public final MainActivity activity;

    public MainDragCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDragSelect(int i, int i2, boolean z) {
        MainActivity mainActivity = this.activity;
        MediaBindingAdapter mediaBindingAdapter = mainActivity.mediaAdapter;
        if (mediaBindingAdapter != null) {
            // min and max make the range order-free: a drag from 7 back to 4 still covers 4, 5, 6
            // and 7 inclusive.
            for (int j = Math.min(i, i2); j <= Math.max(i, i2); j++) {
                mediaBindingAdapter.setItemSelected(j, z);
            }
        }
        mainActivity.updateSelectionUi(null);
    }

    @Override
    public final Set<Integer> getSelectedItems() {
        MediaBindingAdapter mediaBindingAdapter = this.activity.mediaAdapter;
        return kotlin.collections.CollectionsKt.toSet((Iterable) (mediaBindingAdapter != null ? mediaBindingAdapter.getSelectedPositions() : EmptyList.INSTANCE));
    }
}
