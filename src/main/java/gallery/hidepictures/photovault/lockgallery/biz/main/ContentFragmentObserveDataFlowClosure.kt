package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

internal class ContentFragmentObserveDataFlowClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // States with the same emit time (ContentModel.timestamp) are skipped, and collectLatest
        // cancels work on an older state when a newer one arrives.
        fragment.stateFlowHolder.asStateFlow()
            .distinctUntilChangedBy { it.timestamp }
            .collectLatest { modelData ->
                if (modelData.data != null) {
                    // Stored scroll offsets are cleared before the new models are applied. States
                    // with null data are ignored and leave the offsets unchanged.
                    fragment.requireViewBinding().recyclerView.getmScrollOffsets().clear()
                    fragment.setModelsInternal(
                        modelData.data as List<Any>,
                        modelData.viewType,
                        modelData.isForceRefresh
                    )
                }
            }
    }
}
