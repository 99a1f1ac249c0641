package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block a drag selection in the picker launches after it changed the ticked media: the grid
 * is redrawn so the ticked media show dimmed.
 */
public final class PickMediumDialog$drag$dragSelectionProcessor$1$updateSelection$1
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final PickMediumDialog dialog;

    public PickMediumDialog$drag$dragSelectionProcessor$1$updateSelection$1(PickMediumDialog dialog, Continuation continuation) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        dialog.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
