package l8;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component of one view model from that view model's SavedStateHandle. The component
 * supplies the view models' providers through the Yb.c_2.b_2 entry point.
 */
public interface b_2 {
    Object a(SavedStateHandle savedStateHandle);
}
