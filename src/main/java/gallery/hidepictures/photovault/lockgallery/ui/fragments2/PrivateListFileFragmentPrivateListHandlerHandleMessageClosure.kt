/*
 * Suspend block that handles a message carrying a loaded LockSnapshot. It stops the refresh
 * spinner, stores a copy of the media list on the fragment's snapshot, starts video-duration work
 * on the picker view model's IO scope, and passes adapter models to the content fragment. A second
 * step shows or hides the import button, refreshes the options menu and notifies the view model.
 * Each step reports its own errors to CrashReporter.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import android.os.Message
import androidx.lifecycle.viewModelScope
import crash.CrashReporter
import extensions.beVisibleIf
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterModels
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PrivateListFileFragmentPrivateListHandlerHandleMessageClosure(
    private val fragment: PrivateListFileFragment,
    private val msg: Message
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lateinit var data: ArrayList<MediumParcel>
        try {
            fragment.requireViewBinding().swipeRefreshLayout.isRefreshing = false
            // A message whose payload is not a loaded snapshot ends the handler before anything is
            // shown or recorded.
            val list = (msg.obj as? LockSnapshot)?.mediaItems ?: return
            data = ArrayList(list)
            fragment.lockSnapshot?.mediaItems = data
            // emptyFlag is set only on the first load; later messages keep that first value.
            if (fragment.emptyFlag == null) {
                fragment.emptyFlag = data.isEmpty()
            }
            val model = fragment.pickerViewModel
            model.viewModelScope.launch(
                Dispatchers.IO.plus(model.exceptionHandler),
                block = PickerResultViewModelCalcVideoDurationClosure(data, model)
            )
            // Reads back through lockSnapshot, so with no snapshot the list shown is empty even
            // though data was loaded.
            val mediums = fragment.lockSnapshot?.mediaItems?.map { it.toMedium() } ?: emptyList()
            val showLockedIcon = true
            val models = mediums.map { MediaAdapterModels.toMediaItem(it, showLockedIcon) }
            fragment.contentFragment?.setModels(models)
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
            // A failure here skips the second step, so the button and menu stay as they were.
            return
        }
        try {
            fragment.requireViewBinding().importFile.beVisibleIf(data.isNotEmpty())
            fragment.activity?.invalidateOptionsMenu()
            fragment.pickerViewModel.onFoldersLoaded()
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
        }
    }
}
