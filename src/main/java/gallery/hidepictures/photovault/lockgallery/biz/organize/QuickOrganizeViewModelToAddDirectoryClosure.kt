package gallery.hidepictures.photovault.lockgallery.biz.organize

import kotlinx.coroutines.CoroutineScope

/**
 * Hands a folder picked in the folder list to the quick organize screen through
 * [QuickOrganizeViewModel.toAddDirectory]; a pick made while a photo is still on its way is dropped.
 */
class QuickOrganizeViewModelToAddDirectoryClosure(
    private val viewModel: QuickOrganizeViewModel,
    private val directory: ToAddDirectory
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.isBusy) return
        viewModel.toAddDirectory.emit(directory)
    }
}
