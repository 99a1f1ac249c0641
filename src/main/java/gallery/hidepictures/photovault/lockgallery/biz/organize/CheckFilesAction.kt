/*
 * Queues a batch of paths on the helper's channel for checking.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

internal class CheckFilesAction(private val helper: FileCheckHelper, private val paths: List<String>) {
    suspend operator fun invoke() {
        helper.pathChannel.send(paths) // 发送待检查路径
    }
}
