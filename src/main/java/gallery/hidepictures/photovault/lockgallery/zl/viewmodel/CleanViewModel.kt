/*
 * After a screenshot or similar-photo clean, brings the other of these two clean items in line
 * with what was deleted and posts the result to the UI. updateRelation does its work on the IO
 * dispatcher. It removes deleted paths from the media database and turns paths into hash keys. It
 * then drops deleted media and emptied cards from the related item's children and sets cleanResult
 * on the collecting side. The companion reports back taps, and a flag records whether quick
 * organize was visited.
 */
package gallery.hidepictures.photovault.lockgallery.zl.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deferred.MediaDatabase
import app.feedback.CleanItem
import app.pending.ItemRegistry
import app.player.PlayerBundleHelper
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import kotlinx.coroutines.Dispatchers
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import kotlinx.coroutines.flow.*

/**
 * 清理界面（相似照片、大视频、截图、回收站）的 ViewModel
 */
class CleanViewModel : ViewModel() {
    // Holds the related item's type (similar or screenshot) and its updated children, or null when
    // items has no related item. It is left unchanged for other clean types or on failure.
    val cleanResult = MutableLiveData<Pair<Int, ArrayList<Any>>?>()

    /** Whether quick organize was opened from the clean screen (ActionDispatcher kind 5 sets it on the click). */
    private var organizeVisited = false

    fun setOrganizeVisited(visited: Boolean) {
        organizeVisited = visited
    }

    fun isOrganizeVisited(): Boolean = organizeVisited


    companion object {
        /**
         * 点击返回（Back）时上报 GA。通过 cleanType 区分当前界面来源：相似、大视频、回收站、截图。
         */
        @JvmStatic
        fun sendBackClickGa(cleanType: Int) {
            // Any clean type other than similar, big video or trash, screenshot included, is
            // reported as a screenshot back tap.
            val (category, action, label) = when (cleanType) {
                R.string.similar -> Triple(
                    "clean_similar", "similar_back_click",
                    "SendGA: clean_similar -> similar_back_click"
                )

                R.string.bigvideo -> Triple(
                    "clean_bigvideo", "bigvideo_back_click",
                    "SendGA: clean_bigvideo -> bigvideo_back_click"
                )

                R.string.trash -> Triple(
                    "clean_bin", "bin_back_click",
                    "SendGA: clean_bin -> bin_back_click"
                )

                else -> Triple(
                    "clean_screenshot", "screenshot_back_click",
                    "SendGA: clean_screenshot -> screenshot_back_click"
                )
            }
            PlayerBundleHelper.logAndFlush(category, "action", action, label)
        }
    }


    /**
     * 更新清理完成后的数据。
     *
     * 清理项目列表（[items]） 包含多个清理项，每个项可能有与其相关的子项（如卡片或组）。
     * 搜索并删除其中已被清理完成的项，并更新剩余配文件卡片关系的结构。
     */
    fun updateRelation(items: ArrayList<CleanItem>, cleanType: Int) {
        flow {
            // Other clean types emit nothing, so cleanResult keeps its previous value.
            if (cleanType == R.string.screenshot || cleanType == R.string.similar) {
                val cleanTags = ItemRegistry.getInstance().tags
                MediaDatabase.getMediaDao(App.appContext)
                    .deleteByPaths(cleanTags!!)
                // Looks up the counterpart of the clean just done: cleaning screenshots updates
                // the similar item, and cleaning similar updates the screenshot item.
                val cleanIndex = if (cleanType == R.string.screenshot) {
                    items.indexOfFirst { it.type == R.string.similar }
                } else {
                    items.indexOfFirst { it.type == R.string.screenshot }
                }
                if (cleanIndex < 0) {
                    //没有需要同步更新的关联清理项
                    emit(null)
                    return@flow
                }
                val subChildren = items.get(cleanIndex).children
                val cleanItemType = cleanType

                //tagList是已经删除的文件清理key
                val tagList = ItemRegistry.getInstance().tags
                // Keys are path hash codes, the same form cards keep in childKeys, so matching is
                // by hash, not by path string.
                val cleanKeyList = ArrayList<Int>(tagList.size)
                tagList.forEach {
                    cleanKeyList.add(it.hashCode())
                }
                val result = HashMap<ThumbnailSection, ArrayList<Int>>()

                // 先处理相似卡片配置（只有在cleanType == R.string.screenshot时才执行）
                if (cleanItemType == R.string.screenshot) {
                    val mediaList = mutableListOf<Medium>()
                    subChildren.forEach { medium ->
                        if (medium is Medium) {
                            mediaList.add(medium)
                        }
                    }
                    //相似卡片配置文件
                    val cardList = mutableListOf<ThumbnailSection>()
                    subChildren.forEach { section ->
                        if (section is ThumbnailSection) {
                            cardList.add(section)
                        }
                    }
                    // Maps each card containing at least one cleaned key to the list of its
                    // cleaned keys. Cards untouched by the clean get no entry.
                    cardList.forEach { card ->
                        val fileKeys = ArrayList<Int>()
                        cleanKeyList.forEach { key ->
                            if (card.childKeys?.contains(key) == true) {
                                fileKeys.add(key)
                                result[card] = fileKeys
                            }
                        }
                    }

                    //如果一个卡片删除后剩下的图片不超过一张
                    result.forEach { (section, cleanKeys) ->
                        val childKeys = section.childKeys
                        // A card left with at most one photo no longer forms a group, so all its
                        // keys are marked. For example, a card of 3 keys with 2 cleaned leaves 3 -
                        // 2 = 1, so the third key joins cleanKeyList too.
                        if (childKeys != null && childKeys.size - cleanKeys.size <= 1) {
                            cleanKeyList.addAll(childKeys + cleanKeys)
                        }
                    }
                    // Rebuilds tagList from the media whose key is now marked, so the lone
                    // leftover photo of a collapsed card is deleted along with the cleaned ones.
                    tagList.clear()
                    mediaList.forEach { media ->
                        if (cleanKeyList.contains(media.path.hashCode())) {
                            tagList.add(media.path)
                        }
                    }
                }

                // 后处理普通配置（相似卡片用的是媒体文件删除前的，如果先删除了文件，很多拿不到了）
                val mediaList = mutableListOf<Medium>()
                subChildren.forEach { medium ->
                    if (medium is Medium) {
                        mediaList.add(medium)
                    }
                }
                val deleteList = mediaList.filter { tagList.contains(it.path) }
                MediaDatabase.getMediaDao(App.appContext)
                    .deleteByPaths(deleteList.map { it.path })

                subChildren.removeAll(deleteList.toSet())
                //刷新卡片和图片关系
                val cardList = subChildren.iterator()
                while (cardList.hasNext()) {
                    val item = cardList.next()
                    if (item is ThumbnailSection) {
                        val removeKey = item.childKeys?.intersect(cleanKeyList.toSet())?.toList()
                        if (!removeKey.isNullOrEmpty()) {
                            item.childKeys?.removeAll(removeKey.toMutableList())
                            if (item.childKeys?.isNotEmpty() != true) {
                                cardList.remove()
                            }
                        }
                    }

                }

                // Emits the related item's type, not cleanType, with its pruned children.
                if (cleanType == R.string.screenshot) {
                    emit(Pair(R.string.similar, subChildren))
                } else {
                    emit(Pair(R.string.screenshot, subChildren))
                }

            }
        }.catch {
            CrashReporter.getInstance().recordException(it)
        }.flowOn(Dispatchers.IO)
            .map {
                cleanResult.value = it
            }
            .launchIn(viewModelScope)
    }

}
