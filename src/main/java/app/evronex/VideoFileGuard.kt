/*
 * Before the floating window is shown, checks that a plain file path still exists. If it does not,
 * it logs this, shows a bottom toast naming the video and returns true.
 */
package app.evronex

import android.content.ContextWrapper
import app.util5.FolderFilter
import extensions.showBottomToast
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

internal object VideoFileGuard {

    fun reportMissingVideo(context: ContextWrapper, videoPath: String, videoName: String): Boolean {
        if (videoPath.startsWith("content://") || videoPath.startsWith("file://")) {
            return false
        }

        if (FolderFilter.pathExists(context, videoPath, null)) {
            return false
        }

        LogUtils.info("❌ 视频文件不存在，无法显示悬浮窗: $videoPath")
        // The video name fills the placeholder in zl_video_file_not_exist.
        showBottomToast(context, String.format(context.getString(R.string.zl_video_file_not_exist), videoName))
        return true
    }
}
