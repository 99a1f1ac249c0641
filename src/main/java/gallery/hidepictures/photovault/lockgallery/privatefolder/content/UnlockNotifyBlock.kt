/*
 * Passes the count and list straight to the callback, which is inlined at each call site.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

internal inline fun unlockNotifyBlock(
    block: (totalNumber: Int, mediaFileInfoList: ArrayList<PrivateMedium>) -> Unit,
    totalNumber: Int,
    mediaFileInfoList: ArrayList<PrivateMedium>
) {
    block(totalNumber, mediaFileInfoList)
}
