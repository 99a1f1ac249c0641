/*
 * Picks which of today's stories to show, and keeps the day's rotation state in PrefStore under
 * three keys: "story_daily_data" holds the story ids joined by dashes, "story_show_id" holds the
 * id shown last, and "story_loop_finish" records whether a full pass has ended. refreshTodayStory
 * runs getTodayShowStory on the main scope, keeps the result in todayStory and posts a
 * StoryHomeState saying whether a story appeared or vanished. storyUpdate starts that refresh only
 * when today's ids in the database differ from the stored set. The other suspend functions change
 * one story's images, cover or favorite flag and save it through closures run on IO.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import reporting.reportError as event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger2
import prefs.PrefStore
import java.util.concurrent.atomic.AtomicReference

object StoryFeatureManager {
    /**
     * Written only by refreshTodayStory, which compares the old and new values to tell the home
     * screen whether a story appeared or disappeared.
     */
    var todayStory: ImageStory? = null//今天的故事

    /**
     * Coroutines launched here start on the main dispatcher; database work is moved to IO with
     * withContext.
     */
    private val scope = MainScope()

    //互斥锁,用于控制收藏操作
    private val mutex = Mutex()

    //是否正在刷新今天的故事
    private var isRefreshing = false

    //获取今日展示的故事
    //1。今天是否有故事
    //2。封面是否有效
    //3。故事在这一天是否全部播放过
    suspend fun getTodayShowStory(): ImageStory? {
        //获取今日的故事列表
        val allTodayList = withContext(Dispatchers.IO, StoryFeatureManagerGetTodayShowStoryStoryListClosure()).filter {
            StoryUtils.isToday(it.recommendedDate)
        }
        // The list is passed to the cover-checking closure, and that closure's result replaces it;
        // the next line throws if that result is null.
        val todayListRef = AtomicReference<List<ImageStory>?>(allTodayList)
        Logger2.log("今天的故事个数=${allTodayList.size}, 今天的故事id=${allTodayList.map { it.storyId }}")
        //忽略封面无效的故事
        todayListRef.set(withContext(Dispatchers.IO, StoryFeatureManagerGetTodayShowStoryClosure3(todayListRef)))
        val todayList = todayListRef.get()!!
        Logger2.log("今天的有效封面故事个数=${todayList.size}, 今天的有效封面故事id=${todayList.map { it.storyId }}")

        //如果今天没有故事
        if (todayList.isEmpty()) {
            //无故事
            PrefStore.put("", "story_daily_data")
            //无故事id
            PrefStore.put(-1, "story_show_id")
            //未循环
            PrefStore.put(false, "story_loop_finish")

            //没有故事
            return null
        }

        //有效封面故事的id集合
        val idSet = todayList.map { it.storyId.toString() }.toSet()
        //获取该天保存的故事id,如果不为空且与数据库中的id不一致,则重置该天循环
        val localToday = PrefStore.prefs.getString("story_daily_data")!!
        // Holds the stored ids that are still in today's list; if the stored string shares none of
        // them, "" is stored and the loop flag is cleared, so the next call stores the fresh set.
        val allContaint = localToday.split("-").filter { idSet.contains(it) }
        //无存储的故事id
        val todayId =
            if (localToday.isEmpty() || allContaint.isNotEmpty()) {
                //有新故事id
                idSet.joinToString("-") { it }
            } else {
                //未循环
                PrefStore.put(false, "story_loop_finish")
                //无新数据
                ""
            }
        //保存最新获取到的该天的故事列表
        PrefStore.put(todayId, "story_daily_data")

        val last: ImageStory?
        //当天是否展示过一轮
        if (!PrefStore.getBoolean("story_loop_finish", false)) {
            //获取上一次播放故事的id
            val lastShowId = PrefStore.getInt(-1, "story_show_id")
            //正常情况下，一天的所有故事都会播放一遍，即使中途插入新故事。
            //如果上一个故事的id在，则返回上一个故事的下一个故事
            val pos = todayList.indexOfFirst { it.storyId == lastShowId }
            // Example: with three stories and the last shown at index 1, nextPos is 2, the final
            // index, so the pass is marked finished; an unknown last id gives pos -1 and nextPos
            // 0; with a single story nextPos is always 0 and the pass ends at once.
            val nextPos = (pos + 1) % todayList.size
            Logger2.log("当前展示的故事id=${lastShowId}, 当前展示的故事在今天列表中的索引=${pos}, 下一次要展示的故事索引=${nextPos}")
            //循环结束
            if (nextPos == todayList.size - 1) {
                //标记今天的故事展示过一轮
                PrefStore.put(true, "story_loop_finish")
            }
            //在范围内就展示下一张,不在则展示第一张
            last = if (pos != -1) {
                todayList.getOrNull(nextPos)
            } else {
                todayList.firstOrNull()
            }
        } else {
            //当天展示过一轮则循环展示
            val newStoryId = todayList.filter {
                // New stories are those whose ids were missing from the stored set, which was read
                // before it was overwritten above.
                !allContaint.contains(it.storyId.toString())
            }
            if (newStoryId.isNotEmpty()) Logger2.log(
                "今天的新故事个数=${newStoryId.size}, 今天的新故事id=${
                    newStoryId.map { it.storyId }
                }"
            )

            // One new story is shown and the pass stays finished; several new ones reopen the
            // pass, so later calls step on from the first new story's position; with none, the
            // last story in the list keeps being shown.
            if (newStoryId.size == 1) {
                //重置今日展示标识
                PrefStore.put(true, "story_loop_finish")
                //取第一张
                last = newStoryId.firstOrNull()
            } else if (newStoryId.size > 1) {
                //重置今日展示标识
                PrefStore.put(false, "story_loop_finish")
                //取第一张
                last = newStoryId.firstOrNull()
            } else {
                //重置今日展示标识
                PrefStore.put(true, "story_loop_finish")
                //取最后一张
                last = todayList.reversed().firstOrNull()
            }
        }
        //兜底返回第一个
        val story = last ?: todayList.firstOrNull()
        Logger2.log("今天要展示的故事id=${last?.storyId},实际展示的故事id=${story?.storyId}")

        //存储展示故事id
        PrefStore.put(story?.storyId ?: -1, "story_show_id")

        return story
    }

    //刷新今日展示的故事
    fun refreshTodayStory() {
        // Overlapping calls are dropped until the running coroutine clears the flag in finally.
        if (isRefreshing) return
        isRefreshing = true
        scope.launch {
            try {
                //拿到之前数据
                val preData = todayStory
                //对比之后
                val after = getTodayShowStory()
                todayStory = after

                //有故事但是之前没有故事显示
                val hasNewData = todayStory != null && preData == null
                //现在没故事了
                val hasNoData = todayStory == null && preData != null
                // Both flags are false when a story was shown before and after, even if it is a
                // different story.
                LiveEventBus.get().with("event_story_home_show").post(StoryHomeState(hasNewData, hasNoData))
            } catch (e: Exception) {
                // An exception from the lookup goes to the error reporter, and todayStory keeps
                // its previous value because the assignment above never ran.
                e.event()
            } finally {
                isRefreshing = false
            }
        }
    }

    //故事内容更新
    fun storyUpdate() {
        scope.launch {
            val storyUpdateList = withContext(Dispatchers.IO, StoryFeatureManagerStoryUpdateStoryListClosure1x1()).filter {
                StoryUtils.isToday(it.recommendedDate)
            }
            val storyUpdate = PrefStore.prefs.getString("story_daily_data")!!
            val preStoryUpdate = storyUpdate.split("-")
            // Order is ignored because both sides become sets; a changed set calls
            // refreshTodayStory, which itself returns early if a refresh is already running.
            if (preStoryUpdate.toSet() != storyUpdateList.map { it.storyId.toString() }.toSet()) {
                //发现故事数量或内容不同，刷新今天的故事
                refreshTodayStory()
            }
        }
    }

    //重新检测故事内图片是否存在，缺失则删除对应信息
    suspend fun checkStory(context: Context, story: ImageStory?): Boolean {
        story ?: return false
        val checkMaterial = story.materialList.toMutableList()
        val checkPlay = story.playList.toMutableList()
        //找出故事列表中无效图片id
        val invalidImageData = withContext(Dispatchers.IO, StoryFeatureManagerCheckStoryNeedDeleteClosure(checkMaterial))
        // The same invalid ids are removed from both copies; the story's own lists are replaced
        // only if the method goes on to save.
        checkMaterial.removeAll(invalidImageData.toSet())
        checkPlay.removeAll(invalidImageData.toSet())
        //检查封面是否存在
        val cover = withContext(Dispatchers.IO, StoryFeatureManagerCheckStoryCoverExistsClosure(story))
        //如果封面图不存在，替换成play列表第一个
        if (!cover) {
            // The play list is tried first, then the material list; if both are empty, the missing
            // cover is left as it is.
            if (checkPlay.isNotEmpty()) {
                story.cover = checkPlay[0]
            } else if (checkMaterial.isNotEmpty()) {
                story.cover = checkMaterial[0]
            }
        }

        //如果无效图片列表为空且封面图存在就不删除故事
        if (invalidImageData.isEmpty() && cover) return false
        //更新img列表
        story.materialList = checkMaterial
        //更新play列表
        story.playList = checkPlay

        //保存更新后的故事
        withContext(Dispatchers.IO, StoryFeatureManagerCheckStoryClosure2(checkMaterial, context, story))
        // True means the story was rewritten, either because images were dropped or because the
        // cover was missing.
        return true
    }

    //删除故事中无效的图片文件(批量)
    suspend fun deleteStoryFile(story: ImageStory, path: String) {
        // The closure's result is posted unchanged on "event_story_delete_refresh" so listeners
        // can reload the story list.
        val result = withContext(Dispatchers.IO, StoryFeatureManagerDeleteStoryFileResultClosure(story, path))
        //删除完成刷新故事列表
        LiveEventBus.get().with("event_story_delete_refresh").post(result)
    }

    //排序故事内的图片
    suspend fun sortStory(context: Context, story: ImageStory, list: ArrayList<String>) {
        //不在排序列表中的图片在前,排序后的图片在后
        val rest = story.materialList.minus(list)
        story.playList = list.toMutableList()
        // Example: material [a,b,c,d] with list [c,a] gives rest [b,d], material [b,d,c,a], play
        // [c,a] and cover c; an empty list keeps the old cover.
        story.materialList = rest.plus(list).toMutableList()
        story.cover = list.firstOrNull() ?: story.cover
        //更新数据库
        withContext(Dispatchers.IO, StoryFeatureManagerSortStoryClosure2(context, story))
        //排序完成刷新故事列表
        LiveEventBus.get().with("event_story_sort_refresh").post(story)
    }

    /** Makes [path] the story's cover and saves the story (the caller hands it back to the player). */
    suspend fun updateStoryCover(context: Context, story: ImageStory, path: String) {
        story.cover = path
        withContext(Dispatchers.IO, StoryFeatureManagerUpdateStoryCoverClosure2(context, story))
    }

    // 收藏/取消收藏: 0=取消,1=收藏
    suspend fun toggleFavorite(context: Context, story: ImageStory): Int {
        //获取互斥锁,保证数据一致性
        return mutex.withLock {
            // Any value other than 1 becomes 1.
            val newFavorite = if (story.isFavorite == 1) 0 else 1
            //更新数据库
            withContext(Dispatchers.IO, StoryFeatureManagerToggleFavoriteClosure2x1(context, story, newFavorite))
            // The in-memory flag changes only after the database write returns, and the mutex
            // stops two concurrent toggles from reading the same old value.
            story.isFavorite = newFavorite

            newFavorite
        }
    }
}
