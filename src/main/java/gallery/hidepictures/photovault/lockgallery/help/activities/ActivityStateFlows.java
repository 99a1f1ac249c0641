/*
 * Process-wide flow holding a private-mode flag that starts at false. Writers set privateState,
 * while observers collect privateStateReadOnly, a read-only view of the same flow, so they see
 * each change without being able to write it.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ActivityStateFlows {
    public static final MutableStateFlow<Boolean> privateState;
    public static final StateFlow<Boolean> privateStateReadOnly;

    static {
        Boolean valueOf = Boolean.valueOf(false);
        privateState = StateFlowKt.MutableStateFlow(valueOf);
        privateStateReadOnly = FlowKt.asStateFlow(privateState);
    }
}
