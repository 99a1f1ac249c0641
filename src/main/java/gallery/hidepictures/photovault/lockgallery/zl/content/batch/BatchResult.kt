/*
 * Outcome of one batch item: either the final path or skipped.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content.batch

sealed class BatchResult {
    data class Success(val finalTargetPath: String?) : BatchResult() // 成功恢复到的最终路径
    object BatchSkipped : BatchResult()        // 跳过（无需恢复或失败）
}
