package gallery.hidepictures.photovault.lockgallery.activities;

import kotlinx.coroutines.flow.D_2;
import kotlinx.coroutines.flow.StateFlowImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide Boolean state that starts as false; state is built from mutableState once, in the
 * static initializer.
 */
public final class FlowHolder {

   @NotNull
   public static final StateFlowImpl mutableState = D_2.a(Boolean.FALSE);
   @NotNull
   public static final kotlinx.coroutines.flow.u_2 state;

   static {
      state = kotlinx.coroutines.flow.f_2.a(mutableState);
   }
}
