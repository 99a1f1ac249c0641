/*
 * A suspending extension that only forwards the folder position to scrollToPositionAndWait.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

/**
 * 布局完成后滚动到目标位置
 */
suspend fun UnlockedGuideHelper.scrollAfterLayout(folderPosition: Int) {
   scrollToPositionAndWait(folderPosition)
}
