package dagger.hilt.android.internal.builders;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builds the component of one view model from that view model's SavedStateHandle. The component
 * supplies the view models' providers through HiltViewModelFactory.ViewModelFactoriesEntryPoint.
 */
public interface ViewModelComponentBuilder {
    Object a(SavedStateHandle savedStateHandle);
}
