package gallery.hidepictures.photovault.lockgallery.biz.clean;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.q;
import kotlinx.coroutines.flow.x_2;

/**
 * Holds a shared state flow that starts at 0, plus a read-only view of it for observers.
 */
public final class CleanFlowState {

    public static final MutableStateFlow stateFlow;

    public static final q readOnlyFlow;

    static {
        MutableStateFlow mutableState = x_2.a(0);
        stateFlow = mutableState;
        readOnlyFlow = new q<>(mutableState);
    }
}
