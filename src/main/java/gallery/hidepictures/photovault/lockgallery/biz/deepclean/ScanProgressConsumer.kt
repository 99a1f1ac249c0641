package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkNode
import app.sizeselect.ResidualJunk

class ScanProgressConsumer(
    private val activity: DCScanActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // With type 0, the payload must be a Pair of JunkCategory and JunkNode.
                val pair = p1 as Pair<*, *>
                val group = pair.first as JunkCategory
                val junk = pair.second as JunkNode

                activity.mAdapter.let {
                    val index = it.expandableList.mGroups.indexOf(group)
                    it.notifyItemChanged(index)
                }

                // Only ResidualJunk paths go into pendingGroups. Node types other than ResidualJunk
                // and AppCacheJunk return here and leave the status text unchanged.
                val currentPath = when (junk) {
                    is ResidualJunk -> {
                        activity.pendingGroups.add(junk.path)
                        junk.path
                    }

                    is AppCacheJunk -> {
                        junk.path
                    }

                    else -> return
                }

                // Guess: the decompiled 'm' is the status line under the scan animation.
                activity.binding.statusText.text = currentPath
                LogUtils.log("197DeepClean: 扫描路径：${currentPath}, 当前扫描组：${group.groupName}")
            }

            else -> {
                val progress = p1 as Int
                activity.progressLiveData.value = progress
            }
        }
    }
}
