/*
 * Connects drag-to-select gestures to the content fragment's media adapter. onRangeSelected marks
 * each position in the dragged range as selected or unselected and then asks the fragment to
 * refresh its selection state. getSelectedPositions gives the drag processor the adapter's current
 * selection as a set.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor;

import java.util.Set;

import kotlin.collections.EmptyList;

public final class ContentDragSelectionListener implements DragSelectionProcessor.SelectionCallback {
    public final ContentFragment fragment;

    public ContentDragSelectionListener(ContentFragment contentFragment) {
        this.fragment = contentFragment;
    }

    @Override
    public final void onRangeSelected(int i, int i2, boolean z) {
        ContentFragment contentFragment = this.fragment;
        MediaBindingAdapter mediaBindingAdapter = contentFragment.mediaAdapter;
        if (mediaBindingAdapter != null) {
            // Counts upward from i to i2 inclusive: i=3, i2=5 sets positions 3, 4 and 5. If i is
            // greater than i2, the loop body does not run.
            for (int p = i; p <= i2; p++) {
                mediaBindingAdapter.setItemSelected(p, z);
            }
        }
        // Runs even when the adapter is null, so the fragment refreshes its selection state in
        // either case.
        contentFragment.updateSelectState(null);
    }

    @Override
    public final Set<Integer> getSelectedPositions() {
        ContentFragment contentFragment = this.fragment;
        MediaBindingAdapter mediaBindingAdapter = contentFragment.mediaAdapter;
        // A null adapter gives an empty set. toSet also collapses any repeated positions the
        // adapter returns.
        return kotlin.collections.CollectionsKt.toSet((Iterable) (mediaBindingAdapter != null ? mediaBindingAdapter.getSelectedPositions() : EmptyList.INSTANCE));
    }
}
