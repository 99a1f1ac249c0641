package gallery.hidepictures.photovault.lockgallery.biz.clean;

import kotlinx.coroutines.flow.D_2;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.u_2;

import org.jetbrains.annotations.NotNull;

/**
 * Static, so one value is shared across the app; it starts at 0, and state is built from
 * mutableState.
 */
public final class CleanStateHolder {
    @NotNull
    public static final StateFlowImpl mutableState = D_2.a(0);
    @NotNull
    public static final u_2 state = kotlinx.coroutines.flow.f_2.a(CleanStateHolder.mutableState);
}
