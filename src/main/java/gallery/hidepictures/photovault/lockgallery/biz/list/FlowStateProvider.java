/*
 * Returns the view model's state as a read-only StateFlow. It casts the stateDelegate value to
 * MutableStateFlow and wraps it with asStateFlow, so receivers can read the state but not set it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import of.Callback;

public final class FlowStateProvider implements Callback {
    public final MediaListViewModel viewModel;

    public FlowStateProvider(MediaListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return kotlinx.coroutines.flow.FlowKt.asStateFlow((kotlinx.coroutines.flow.MutableStateFlow) viewModel.stateDelegate.getValue());
    }
}
