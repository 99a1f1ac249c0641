/*
 * Holds one process-wide integer state flow that starts at 0. Code that changes the value writes
 * to stateFlow, and observers collect readOnlyFlow, which is a read-only view of the same state.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CleanFlowState {

    public static final MutableStateFlow stateFlow;

    public static final StateFlow readOnlyFlow;

    static {
        MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(0);
        stateFlow = mutableState;
        readOnlyFlow = FlowKt.asStateFlow(mutableState);
    }
}
