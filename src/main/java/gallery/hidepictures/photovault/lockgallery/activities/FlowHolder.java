/*
 * Process-wide boolean state flow that starts at false. mutableState is the writable side, and
 * state is a read-only view of the same flow for collectors.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

public final class FlowHolder {

   @NotNull
   public static final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
   @NotNull
   public static final kotlinx.coroutines.flow.StateFlow state;

   static {
      state = kotlinx.coroutines.flow.FlowKt.asStateFlow(mutableState);
   }
}
