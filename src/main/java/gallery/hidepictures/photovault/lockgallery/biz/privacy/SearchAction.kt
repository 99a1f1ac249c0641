/*
 * Filters the current mediaList by file name and pushes the matches to the content fragment as
 * list items. Each medium is copied into a MediumParcel, matched by name, then turned back into a
 * medium for the list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel

/**
 * [PrivateRecycleNewActivity.runSearch] 扩展函数：针对回收站中的媒体执行文件名搜索。
 *
 * 从 [mediaList] 快照构建搜索列表，按文件名包含关键字（忽略大小写）过滤后，
 * 将结果转换为列表项并推送给内容 Fragment 刷新视图。
 */
internal suspend fun PrivateRecycleNewActivity.runSearch() {
    // 从当前 mediaList 快照构建初始搜索列表
    val items = mediaList
    var searchableItems =
        items.map { MediumParcel(it.media) }.toMutableList()

    val query = this.query
    // 按文件名包含关键字过滤
    if (query != "")
        // An empty query keeps every item. Otherwise a case-insensitive substring match is used,
        // so "cat" keeps "MyCat.jpg".
        searchableItems =
            searchableItems.filterTo(ArrayList()) {
                PathUtils.getFilenameFromPath(it.path).contains(query, true)
            }

    // 转换为列表项并推送 Fragment
    val searchList =
        searchableItems.map {
            MediaAdapterHelper.createListItem(
                it.toMedium(),
                true
            )
        }

    // If the fragment is absent, the search result is dropped.
    contentFragment?.setModels(
        searchList
    )
}
