/*
 * Connects drag-selection gestures to the adapter of a PickMediumDialog. onSelectionChanged marks
 * a range of positions and then launches a coroutine in the activity's lifecycle scope to update
 * the selection. getSelectedIds reports the adapter's current selection as a set.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import androidx.lifecycle.LifecycleOwnerKt;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor;

import java.util.Set;

import kotlin.collections.EmptyList;

public final class PickMediumDragListener implements DragSelectionProcessor.DragSelectionCallback {
    public final PickMediumDialog dialog;

    public PickMediumDragListener(PickMediumDialog pickMediumDialog) {
        this.dialog = pickMediumDialog;
    }

    @Override
    public final void onSelectionChanged(int position, int end, boolean selected) {
        PickMediumDialog.MediumAdapter mediaBindingAdapter = this.dialog.getAdapter();
        if (mediaBindingAdapter != null) {
            // The range includes both ends; for example, position 3 and end 5 change items 3, 4
            // and 5. With no adapter nothing is marked, but the coroutine is still launched.
            for (int i = position; i <= end; i++) {
                mediaBindingAdapter.setItemSelected(i, selected);
            }
        }
        // Running in the activity's lifecycle scope ties the update to that activity, so it is
        // cancelled when the activity is destroyed.
        launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.dialog.getActivity()), null, null,
                new PickMediumDialog$drag$dragSelectionProcessor$1$updateSelection$1(this.dialog, null), 3);
    }

    @Override
    public final Set<Integer> getSelectedIds() {
        PickMediumDialog.MediumAdapter adapter = this.dialog.getAdapter();
        // With no adapter this returns an empty set; toSet builds a new set, so later selection
        // changes do not alter the returned value.
        return kotlin.collections.CollectionsKt.toSet((Iterable) (adapter != null ? adapter.getSelectedPositions() : EmptyList.INSTANCE));
    }
}
