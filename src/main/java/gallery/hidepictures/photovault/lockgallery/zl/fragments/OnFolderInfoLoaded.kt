package gallery.hidepictures.photovault.lockgallery.zl.fragments

import app.favorite.FolderRefreshEvent
import org.greenrobot.eventbus.EventBus
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot

internal suspend fun PrivateListFileFragment.onFolderInfoLoaded(folderInfo: LockSnapshot?) {
    // A null snapshot or a negative folderId takes the same exit-and-refresh path as staying in
    // the current folder.
    if (folderInfo != null && folderInfo.folderId >= 0) {
        val newFolderId = folderInfo.folderId
        if (newFolderId == lockSnapshot?.folderId) {
            // 已处于当前文件夹：先退出多选，再发 refresh
            contentFragment?.exitSelectMode()
            EventBus.getDefault().post(FolderRefreshEvent())
        } else {
            // Only to a different, valid folder are the selected files moved; no refresh event
            // is posted on this path.
            moveItemById(newFolderId)
        }
    } else {
        contentFragment?.exitSelectMode()
        EventBus.getDefault().post(FolderRefreshEvent())
    }
}
