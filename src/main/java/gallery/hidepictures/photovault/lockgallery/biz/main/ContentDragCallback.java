/*
 * Bridges drag-to-select gestures to a ContentFragment's media adapter. A drag over a position
 * range marks each position in it selected or unselected, then the fragment refreshes its
 * selection state. The drag processor reads the current selection back as a set of positions.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor;

import java.util.Set;

import kotlin.collections.EmptyList;

public final class ContentDragCallback implements DragSelectionProcessor.DragSelectionCallback {
    public final ContentFragment fragment;

    public ContentDragCallback(ContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDragSelect(int i, int i2, boolean z) {
        ContentFragment contentFragment = this.fragment;
        MediaBindingAdapter mediaBindingAdapter = contentFragment.mediaAdapter;
        if (mediaBindingAdapter != null) {
            // The range is walked upward from i to i2 inclusive, so if i is greater than i2 no
            // position changes.
            for (int position = i; position <= i2; position++) {
                mediaBindingAdapter.setItemSelected(position, z);
            }
        }
        contentFragment.updateSelectState(null);
    }

    @Override
    public final Set<Integer> getSelectedItems() {
        MediaBindingAdapter mediaBindingAdapter = this.fragment.mediaAdapter;
        // With no adapter the selection reads as an empty set rather than null.
        return kotlin.collections.CollectionsKt.toSet((Iterable) (mediaBindingAdapter != null ? mediaBindingAdapter.getSelectedPositions() : EmptyList.INSTANCE));
    }
}
