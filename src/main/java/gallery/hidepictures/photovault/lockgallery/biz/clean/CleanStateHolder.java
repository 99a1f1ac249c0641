/*
 * Process-wide holder for one integer state that starts at 0; the mutable flow is for writers, and
 * the asStateFlow view gives collectors the same value without write access.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public final class CleanStateHolder {
    @NotNull
    public static final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(0);
    @NotNull
    public static final kotlinx.coroutines.flow.StateFlow state = kotlinx.coroutines.flow.FlowKt.asStateFlow(CleanStateHolder.mutableState);
}
