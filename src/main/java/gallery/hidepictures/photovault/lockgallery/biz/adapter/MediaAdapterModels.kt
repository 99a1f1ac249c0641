/*
 * Turns raw gallery rows into adapter models and frames them for the home list. buildModels maps
 * sections, media and folders to model classes chosen by layout, and fills each section's childes
 * with the same item objects it puts in the flat list. addHeaderAndFooter then copies that list.
 * In list layout only, it puts a HeaderEntrance and possibly a story item on top, and it always
 * appends a footer. Story state lives in StoryFeatureManager.todayStory, which the story step may
 * clear.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import app.player.PlayerBundleHelper
import extensions.config
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryFeatureManager
import gallery.hidepictures.photovault.lockgallery.biz.story.isToday
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceStore

/**
 * Both forms start unselected; only the model class depends on the layout.
 */
fun Medium.toMediaItem(isGridLayout: Boolean): MediaItem2 =
    if (isGridLayout)
        MediaItem(this, false)
    else
        MediaItemPlain(this, false)

/**
 * Returns a new list and leaves modules untouched. Example, list layout with the story shown:
 * [dirA, dirB] becomes [HeaderEntrance, story item, dirA, dirB, footer]. Grid layout gives [dirA,
 * dirB, footer].
 */
suspend fun addHeaderAndFooter(modules: ArrayList<Any>, isGridLayout: Boolean): ArrayList<Any> {
    val list = ArrayList<Any>(modules)
    if (!isGridLayout) {
        val showPrivateNew = App.appContext.config.showPrivateNew
        val showCleanNew = App.appContext.config.showCleanNew
        val lastCheckCleanResult = App.appContext.config.lastCheckCleanResult


        //首页顶部入口
        list.add(0, HeaderEntrance(lastCheckCleanResult, showPrivateNew, showCleanNew))


        //显示Story
        if (!App.appContext.config.storyHidden &&
            PreferenceStore.getBoolean("config_show_story", true) &&
            App.appContext.config.storyMode == 15
        ) {
            //存在非回收站文件夹才显示
            val showStory = list.any { it is DirectoryModel && it.directory.path != "recycle_bin" }
            // Captured before any change, so that a story that goes away in this pass can be
            // logged below.
            val current = StoryFeatureManager.todayStory
            val (st, total) = if (showStory) {
                val listStory = withContext(Dispatchers.IO, MediaAdapterModelsAddHeaderAndFooterStoryDataListStoryClosure())
                // The current todayStory is kept only if a story recommended for today has the
                // same id; otherwise it is cleared.
                val matched = listStory.filter {
                    it.recommendedDate.isToday()
                }.firstOrNull { story ->
                    val today = StoryFeatureManager.todayStory
                    today != null && story.id == today.id
                }
                if (matched == null) {
                    StoryFeatureManager.todayStory = null
                }
                withContext(Dispatchers.IO, MediaAdapterModelsAddHeaderAndFooterStoryDataClosure())
                // todayStory is read after the second IO step, and total counts every loaded
                // story, not only today's.
                Pair(StoryFeatureManager.todayStory, listStory.size)
            } else {
                StoryFeatureManager.todayStory = null
                Pair(null, 0)
            }
            // Logs only when a story was present and now none is.
            if (StoryFeatureManager.todayStory == null && current != null) {
                PlayerBundleHelper.logAndFlush("home", "action", "story_show_1", "SendGA: home -> story_show_1")
            }

            if (App.appContext.config.editMode) {
                // Index 1 places the story item right after the header inserted at 0.
                list.add(1,ImageStoryEditItem(st, total))
            } else {
                list.add(1,ImageStoryViewItem(st, total))
            }
        }
    }


    //列表底部
    when {
        // The footer is added in both layouts; its class depends on storyHidden.
        !App.appContext.config.storyHidden -> {
            list.add(DefaultFilterHolder.INSTANCE)
        }

        else -> {
            list.add(DefaultViewHolder.INSTANCE)
        }
    }
    return list
}

/**
 * Example: [title A, m1, m2, title B, m3] gives [sectionA, i1, i2, sectionB, i3], with
 * sectionA.childes [i1, i2] and sectionB.childes [i3]. Media that come before any title join no
 * section.
 */
fun List<Any>.buildModels(isGridLayout: Boolean): ArrayList<Any> {
    var section: NewThumbnailSection? = null
    val list = ArrayList<Any>()
    forEach {
        val module = when (it) {
            is ThumbnailSection -> {
                section = NewThumbnailSection(it.title, ArrayList())
                section
            }

            is Medium -> {
                val module = it.toMediaItem(isGridLayout)
                // This is the same instance that is added to list, so the section sees any change
                // to its enabled flag.
                section?.childes?.add(module)
                module
            }

            is FolderItem -> {
                if (isGridLayout) DirectoryItem(it, false) else DirectoryItemAlt(it, false)
            }

            else -> it
        }
        // module is nullable only because the section branch returns the captured var.
        module?.let { list.add(it) }
    }
    return list
}

/** [buildModels] with the items passed in: the form the view models call. */
@JvmName("buildModelsOf")
fun buildModels(items: List<Any>, isGridLayout: Boolean): ArrayList<Any> = items.buildModels(isGridLayout)
