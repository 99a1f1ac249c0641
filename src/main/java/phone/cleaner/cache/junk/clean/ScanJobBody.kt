/*
 * Starts a junk scan unless one is already running. It marks the view model as scanning, empties
 * every category, and picks the real or the fake scan flow. It collects that flow through a
 * TransformingFlow with JunkScanTransform, sending errors to scanJobCatch and the end of the scan
 * to scanOnCompletion.
 */
package phone.cleaner.cache.junk.clean

import gallery.hidepictures.photovault.lockgallery.ads.TransformingFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion

suspend fun scanJobBody(
    viewModel: JunkScanViewModel,
    isFake: Boolean,
    realJunkScanStartTime: Long,
    isDebugTimeout: Boolean,
    onProgress: (Long) -> Unit
) {
    // A call made while a scan is running returns at once instead of restarting it.
    if (viewModel.progressState.value == ProgressState.SCANNING) {
        return
    }
    viewModel.progressState.value = ProgressState.SCANNING
    // Resetting sizes and children first means each scan rebuilds the categories from empty.
    viewModel.scanner.getCategories().forEach { category ->
        category.selectedSize = 0L
        category.children.clear()
        category.updateState()
    }
    val scanFlow = if (!isFake) {
        viewModel.scanner.getJunks(realJunkScanStartTime)
    } else {
        viewModel.scanner.getFakeJunks()
    }
    // The empty collect() at the end is what drives the flow, and it suspends until the flow
    // completes.
    TransformingFlow(
        scanFlow,
        JunkScanTransform(isDebugTimeout, viewModel),
        1
    ).catch {
        scanJobCatch(viewModel, it)
    }.onCompletion { cause ->
        scanOnCompletion(viewModel, realJunkScanStartTime, onProgress, cause)
    }.collect()
}
