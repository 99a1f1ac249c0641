/*
 * Builds the row data and list state for a story screen and publishes it through two state flows:
 * one holding a StoryListState and one holding a plain list of liked stories. onAction sends each
 * supported action type to a coroutine on viewModelScope, and the load methods fill titles before
 * publishing. generateNewMemories and generateTodayLastYear append header and content StoryBean
 * rows to a list the caller owns. Both rely on getMemoriesFromListByTakenTime, which wraps, sorts,
 * trims and lays out stories. updateStoryAction patches the rows already shown, plus the liked and
 * themed lists, after a single story changes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import com.selvovan.room.bean.story.MemoryType
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.ga.editor.basecommon.mvpvm.Action
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.R
import java.util.Comparator
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.Strings

class StoryViewModel(
    application: Application
) : MVIViewModel(application) {

    init {
        // The drawn value is discarded
        Random.nextInt(2)
    }

    /**
     * Passed as the launch context in getStoryList and getStoryFavoriteList, so uncaught failures
     * in those coroutines reach handleException; the onAction launches do not use it.
     */
    private val exceptionHandler = ErrorHandler(CoroutineExceptionHandler)

    /**
     * Registered under the key it is given; here that is the CoroutineExceptionHandler key, which
     * is the one the coroutine machinery looks up.
     */
    class ErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.toString()
            CrashReporter.getInstance().recordException(exception)
        }
    }

    /**
     * Starts as Empty until a load or update replaces it.
     */
    internal val mutableFavorites: MutableStateFlow<StoryListState> = MutableStateFlow(
        StoryListState.Empty
    )

    val favorites = mutableFavorites.asStateFlow()


    /**
     * Starts empty and is written only by getStoryFavoriteList and updateStoryAction.
     */
    internal val mutableStories = MutableStateFlow<List<ImageStory>>(
        value = emptyList()
    )

    val likedStories = mutableStories.asStateFlow()

    /**
     * Action types other than these three are ignored.
     */
    override fun onAction(action: Action) {
        if (action is StoryListAction) {
            viewModelScope.launch(block = StoryViewModelGetStoryListAllClosure(this))
        } else if (action is UpdateStoryAction) {
            viewModelScope.launch(block = StoryViewModelOnActionClosure(this, action))
        } else if (action is UpdateChildStoryAction) {
            viewModelScope.launch(block = StoryViewModelOnActionClosure2(this, action))
        }
    }

    /**
     * Appends nothing for an empty input. Otherwise it appends a header row (itemType 10) whose
     * storyList holds every new story, newest first, then a content row (itemType 11). For
     * example, 5 new stories give a header with all 5 and a content row with the newest 2, each
     * with showType 1.
     */
    internal suspend fun generateNewMemories(
        inMemories: ArrayList<StoryBean>,
        newMemories: List<ImageStory>
    ) {
        if (newMemories.isEmpty()) {
            return
        }
        val newMemoriesBean = StoryBean()
        newMemoriesBean.title = Strings.getString(R.string.story_new)
        newMemoriesBean.itemType = 10
        newMemoriesBean.memoryType = MemoryType.MEMORY_NEW
        newMemoriesBean.storyList = getMemoriesFromListByTakenTime(newMemories, newMemories.size, true)
        when (newMemories.size) {
            1 -> {
                val imageStoryId = newMemories[0].storyId
                // Returning here leaves inMemories unchanged, because no row has been added yet.
                if (isReservedStoryId(imageStoryId)) {
                    return
                }
                inMemories.add(newMemoriesBean)
                val imageMemoryBean = ImageStoryBean()
                imageMemoryBean.showType = 2
                imageMemoryBean.imageStory = newMemories[0]
                StoryTitleManager.getStoryTitleAndSubtitle(imageMemoryBean.imageStory)
                val memoryBean = StoryBean()
                memoryBean.title = newMemoriesBean.title
                memoryBean.memoryType = MemoryType.MEMORY_NEW
                memoryBean.itemType = 11
                memoryBean.storyList = listOf(imageMemoryBean)
                inMemories.add(memoryBean)
            }

            else -> {
                inMemories.add(newMemoriesBean)
                // Capping at 2 keeps the content row to one pair, or to a single story with
                // showType 2 when only one exists.
                val newMemoriesList = getMemoriesFromListByTakenTime(newMemories, 2, true)

                // new memories
                val memoryBean = StoryBean()
                memoryBean.title = newMemoriesBean.title
                memoryBean.memoryType = MemoryType.MEMORY_NEW
                memoryBean.itemType = 11
                memoryBean.storyList = newMemoriesList
                inMemories.add(memoryBean)
            }
        }
    }

    /**
     * Always appends exactly two rows: a title header and a content row that holds one full-size
     * child and carries the story's cover.
     */
    internal suspend fun generateTodayLastYear(
        inMemories: ArrayList<StoryBean>,
        imageStory: ImageStory
    ) {
        val storyBeanTitle = StoryBean()
        storyBeanTitle.title = StoryTitleManager.getStoryTitle(imageStory)
        storyBeanTitle.itemType = 10
        storyBeanTitle.memoryType = MemoryType.MEMORY_LAST_TODAY
        inMemories.add(storyBeanTitle)

        val storyChild = ImageStoryBean()
        storyChild.showType = 2
        storyChild.imageStory = imageStory
        StoryTitleManager.getStoryTitleAndSubtitle(storyChild.imageStory)
        val storyBean = StoryBean()
        storyBean.memoryType = MemoryType.MEMORY_LAST_TODAY
        storyBean.title = storyBeanTitle.title
        storyBean.itemType = 11
        storyBean.storyCover = imageStory.cover
        storyBean.storyList = ArrayList<ImageStoryBean>().apply {
            add(storyChild)
        }
        inMemories.add(storyBean)
    }

    // Story ids 111 and 112 are reserved
    fun isReservedStoryId(storyId: Int) = storyId.let {
        it == 111 || it == 112
    }

    internal val storyFlags = hashMapOf<String, Boolean>()

    /**
     * Applies a story changed elsewhere (edited, music changed, or removed) to the shown lists,
     * matching stories by id, and publishes the updated list state.
     */
    suspend fun updateStoryAction(action: UpdateStoryAction) {
        // A music-only change takes precedence over a full replacement; when both are null,
        // nothing is published.
        val changed = action.onlyChangeMusic ?: action.imageStory ?: return
        // For a music-only change, the matching story is mutated in place, so only musicKey
        // changes. Otherwise the matching story is swapped for the changed one, and stories with
        // other ids pass through untouched.
        val update: (ImageStory) -> ImageStory = {
            if (it.id != changed.id) it
            else if (action.onlyChangeMusic != null) it.apply { musicKey = changed.musicKey }
            else changed
        }
        // Keeps everything unless this is a removal, in which case only stories with the changed
        // id are dropped.
        val keep: (ImageStory?) -> Boolean = { !action.isRemove || it?.id != changed.id }
        val beans = action.storyBeanList ?: ArrayList()
        for (bean in beans) {
            val children = bean.storyList ?: continue
            // Removal runs before the update, so a removed story is never patched.
            children.removeAll { !keep(it.imageStory) }
            children.forEach { child -> child.imageStory = child.imageStory?.let(update) }
        }
        mutableStories.value = mutableStories.value.filter(keep).map(update)
        // Reuses the themed list only if the current state is a ListState; otherwise the
        // republished themed list is empty.
        val themed = (stateSource.value.value as? StoryListState.ListState)?.themedList.orEmpty()
        // When storyBeanList is null, an empty row list is published.
        updateState(StoryListState.ListState(beans, themed.filter(keep).map(update)))
    }


    /** Loads the recommended stories into [favorites]: the list, or Empty when there are none. */
    fun getStoryList(context: Context) {
        viewModelScope.launch(context = exceptionHandler, block = StoryViewModelGetStoryListClosure(context, this))
    }

    /**
     * Fills titles for each favorite before publishing, so observers never see a story without
     * them.
     */
    fun getStoryFavoriteList(context: Context) {
        viewModelScope.launch(context = exceptionHandler) {
            val list = PictureStoryManager.getFavoriteStories(
                context = context
            )
            list.forEach {
                StoryTitleManager.getStoryTitleAndSubtitle(it)
            }
            mutableStories.value = list
        }

    }


    /**
     * Runs on the IO dispatcher. It wraps each story with its createTime as takenTime, optionally
     * sorts newest first, and keeps the first countTime items. Then it sets showType: a lone item
     * gets 2; otherwise every item gets 1 and, for an odd count, the last gets 2. For example, 3
     * items become 1, 1, 2. Empty input or a countTime of 0 returns an empty list.
     */
    suspend fun getMemoriesFromListByTakenTime(
        inMemories: List<ImageStory>,
        countTime: Int,
        needSort: Boolean
    ) = withContext(Dispatchers.IO) {
        val allMemories = ArrayList<ImageStoryBean>()
        for (it in inMemories) {
            val bean = ImageStoryBean()
            bean.imageStory = it
            bean.takenTime = it.createTime
            allMemories.add(bean)
        }

        if (needSort && allMemories.size > 1) {
            allMemories.sortWith(object : Comparator<ImageStoryBean> {
                override fun compare(left: ImageStoryBean, right: ImageStoryBean): Int {
                    // Arguments are swapped (right before left) to sort in descending takenTime
                    // order.
                    return compareValues(right.takenTime, left.takenTime)
                }
            })
        }

        val memories = ArrayList<ImageStoryBean>()
        if (allMemories.size <= countTime) {
            memories.addAll(allMemories)
        } else {
            for (i in 0 until countTime) {
                memories.add(allMemories[i])
            }
        }
        memories.forEach {
            StoryTitleManager.getStoryTitleAndSubtitle(story = it.imageStory)
        }
        if (memories.size == 1) {
            memories[0].showType = 2
        } else {
            for (item in memories) {
                item.showType = 1
            }

            // An odd count leaves the last item unpaired, so it takes the single-item showType.
            if (memories.size % 2 != 0) {
                memories[memories.size - 1].showType = 2
            }
        }
        return@withContext memories
    }
}
