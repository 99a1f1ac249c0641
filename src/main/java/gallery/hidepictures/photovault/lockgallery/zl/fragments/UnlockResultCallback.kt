/*
 * Receives lock-manager events while files are unlocked from a private folder screen. Each handler
 * leaves the fragment untouched once it is no longer alive, though the two logging handlers still
 * write their log line first.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import app.favorite.FolderRefreshEvent
import org.greenrobot.eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

class UnlockResultCallback(
    private val fragment: PrivateListFileFragment,
    private val totalCount: Int,
) : LockFilesManager.LockListener {
    override fun onStarted() {
        if (!fragment.isAlive()) {
            return
        }
        LockFilesManager.attachHost(fragment)
    }

    override fun onFilesReady(successList: List<MediumParcel>) {
        // Failures are counted as totalCount minus successes, so 10 requested and 7 returned logs
        // 3.
        LogUtils.info(
            App.AppUtils.getAppContext(),
            fragment.logTag + "-->unlock成功 失败数目: ${this.totalCount - successList.size}"
        )
        if (!fragment.isAlive()) {
            return
        }
        fragment.lockSnapshot?.mediaItems?.removeAll(ArrayList(successList))
        fragment.contentFragment?.exitSelectMode()
        fragment.notifyData()
        EventBus.getDefault().post(FolderRefreshEvent())
        // Runs last, after the snapshot, the list and FolderRefreshEvent reflect the unlocked
        // files, and passes the fragment's current unlockOption.
        fragment.updateMediaDbWhenUnlocked(
            successList,
            fragment.unlockOption
        )
    }

    override fun onFinished() {
        LogUtils.info(
            App.AppUtils.getAppContext(),
            fragment.logTag + "-->unlock失败"
        )
        if (!fragment.isAlive()) {
            return
        }
        fragment.onBeforeRefresh()
    }
}
