/*
 * When a download finishes, launches on PreloadShared's main scope to emit this resource's URL
 * into urlFlow; errors and progress stay ignored.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import com.ga.editor.basecommon.remote.RemoteS3Resource
import java.io.File
import kotlinx.coroutines.launch

class RemoteS3ResourceCallback(@JvmField val resource: RemoteS3Resource) : PreloadShared.SilentDownloadCallback() {

    override fun onCompleted(file: File) {
        PreloadShared.scope.launch {
            PreloadShared.urlFlow.emit(resource.url)
        }
    }
}
