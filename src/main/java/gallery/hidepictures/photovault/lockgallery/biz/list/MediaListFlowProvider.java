/*
 * Zero-argument function that exposes the view model's lazily created state as a read-only
 * StateFlow. Each invoke reads the lazy value, casts it to MutableStateFlow and wraps it with
 * asStateFlow.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import functions.NoArgFunction;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MediaListFlowProvider implements NoArgFunction {
    public final MediaListViewModel viewModel;

    public MediaListFlowProvider(MediaListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        StateFlow value = (StateFlow) this.viewModel.getStateLazy().getValue();
        return FlowKt.asStateFlow((MutableStateFlow) value);
    }
}
