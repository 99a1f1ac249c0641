/*
 * A download callback that, when a file completes, launches a coroutine in DownloadState.scope to
 * emit this resource's URL on DownloadState.events.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import com.ga.editor.basecommon.remote.RemoteS3Resource
import java.io.File
import kotlinx.coroutines.launch

class RemoteS3PreloadHelperFetchResourceInternalClosure1x1(
    val resource: RemoteS3Resource
) : DownloadState.DownloadCallbackAdapter() {
    override fun onCompleted(file: File) {
        DownloadState.scope.launch {
            DownloadState.events.emit(resource.url)
        }
    }
}
