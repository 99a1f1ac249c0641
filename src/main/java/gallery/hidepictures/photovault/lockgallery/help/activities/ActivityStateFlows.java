package gallery.hidepictures.photovault.lockgallery.help.activities;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.q;
import kotlinx.coroutines.flow.x_2;

/**
 * Holds the private state flag, starting false, plus a read-only wrapper for observers.
 */
public final class ActivityStateFlows {
    public static final MutableStateFlow privateState;
    public static final q privateStateReadOnly;

    static {
        Boolean valueOf = Boolean.valueOf(false);
        privateState = x_2.a(valueOf);
        // The wrapper wraps the same mutable flow, so observers see every value set on
        // privateState.
        privateStateReadOnly = new q<>(privateState);
    }
}
