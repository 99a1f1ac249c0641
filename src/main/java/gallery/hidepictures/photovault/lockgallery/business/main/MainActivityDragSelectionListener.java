/*
 * Connects drag-to-select gestures to the main activity's media adapter. onRangeSelected sets
 * every position between the two drag ends to the given state and then refreshes the selection UI.
 * getSelectedPositions reports the adapter's selection as a set, or an empty set when there is no
 * adapter.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor;

import java.util.Set;

import kotlin.collections.EmptyList;

public final class MainActivityDragSelectionListener implements DragSelectionProcessor.SelectionCallback {
    public final MainActivity activity;

    public MainActivityDragSelectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onRangeSelected(int i, int i2, boolean z) {
        MainActivity mainActivity = this.activity;
        MediaBindingAdapter mediaBindingAdapter = mainActivity.mediaAdapter;
        if (mediaBindingAdapter != null) {
            // Orders the two ends with min and max, so a drag in either direction covers the same
            // range. For i=7, i2=4 the loop visits 4, 5, 6 and 7.
            for (int pos = Math.min(i, i2); pos <= Math.max(i, i2); pos++) {
                mediaBindingAdapter.setItemSelected(pos, z);
            }
        }
        // Runs even when the adapter is null, so the selection UI is refreshed in either case.
        mainActivity.updateSelectionUi(null);
    }

    @Override
    public final Set<Integer> getSelectedPositions() {
        MainActivity mainActivity = this.activity;
        MediaBindingAdapter mediaBindingAdapter = mainActivity.mediaAdapter;
        // A null adapter gives an empty set. toSet also collapses any repeated positions.
        return kotlin.collections.CollectionsKt.toSet((Iterable) (mediaBindingAdapter != null ? mediaBindingAdapter.getSelectedPositions() : EmptyList.INSTANCE));
    }
}
