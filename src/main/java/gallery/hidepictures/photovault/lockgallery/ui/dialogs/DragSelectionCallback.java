/*
 * Connects a drag-select gesture to the pick-media dialog's adapter: the drag processor reads the
 * current selection through getSelection and reports a dragged range through updateSelection,
 * which marks each position and then launches a coroutine in the activity's lifecycle scope.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import androidx.lifecycle.LifecycleOwnerKt;

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor;

import java.util.Set;

import kotlin.collections.EmptyList;

public final class DragSelectionCallback implements DragSelectionProcessor.SelectionHandler {
    public final PickMediumDialog dialog;

    public DragSelectionCallback(PickMediumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void updateSelection(int start, int end, boolean isSelected) {
        PickMediumDialog pickMediumDialog = this.dialog;
        PickMediumDialog.MediumAdapter mediaBindingAdapter = pickMediumDialog.getAdapter();
        if (mediaBindingAdapter != null) {
            // The range is inclusive at both ends, so start 2 and end 4 change positions 2, 3 and
            // 4; with no adapter nothing is marked, yet the coroutine still launches.
            for (int i = start; i <= end; i++) {
                mediaBindingAdapter.setItemSelected(i, isSelected);
            }
        }
        launcher.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(pickMediumDialog.getActivity()), null, null,
                new PickMediumDialog$drag$dragSelectionProcessor$1$updateSelection$1(pickMediumDialog, null), 3);
    }

    @Override
    public final Set<Integer> getSelection() {
        PickMediumDialog.MediumAdapter mediaBindingAdapter = this.dialog.getAdapter();
        // With no adapter an empty set is returned.
        return kotlin.collections.CollectionsKt.toSet((Iterable) (mediaBindingAdapter != null ? mediaBindingAdapter.getSelectedPositions() : EmptyList.INSTANCE));
    }
}
