/*
 * Guides the user to a folder restored from private space by scrolling the RecyclerView to it and
 * playing a one-shot Lottie highlight. When a preference flag requests the guide, it scans the
 * adapter's items for the DirectoryModel whose directory path is "restored_from_private". If that
 * folder is not in the data yet, it registers an AdapterDataObserver and a timeout closure, then
 * repeats the search on each adapter change. Jobs and listeners are kept in fields, so a new run
 * can cancel the previous one and ON_DESTROY can tear everything down. Once the highlight starts,
 * the next ON_RESUME runs action after the list is laid out.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainFactoryAction
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import app.dispatch3.AppUtils
import app.stats.AppSession
import prefs.PreferenceStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

/**
 * The init block registers this helper on the given lifecycle, so constructing it is enough for
 * the resume, pause and destroy handling. Callers only need to call
 * checkAndShowRestoredFolderGuide.
 */
class UnlockedGuideHelper(
    val activity: MainActivity,
    val binding: ActivityMainBinding,
    lifecycle: Lifecycle,
    val action: MainFactoryAction,
) : LifecycleEventObserver {

    /** The layout listeners' names for [action], run once the list is laid out. */
    @JvmField val onGuideReady: MainFactoryAction = action
    /**
     * Both fields hold the same reference as action, so invoking either one runs the same
     * callback.
     */
    @JvmField val onLayoutDone: MainFactoryAction = action

    /**
     * Both static entry points forward to the same method, which does nothing unless
     * waitingForData is true.
     */
    companion object {
        /** An adapter change, as the Java observers report it: the guide is checked again. */
        @JvmStatic fun onAdapterChanged(helper: UnlockedGuideHelper) = helper.checkAndShowGuideAfterDataChanged()
        @JvmStatic fun onAdapterDataChanged(helper: UnlockedGuideHelper) = helper.checkAndShowGuideAfterDataChanged()
    }

    /**
     * Set to true in onAnimationStart and consumed by the next ON_RESUME. It is also cleared on
     * destroy, or when that resume finds the activity finishing.
     */
    var pendingResumeCheck = false
    var restoredGuideJob: Job? = null // 存储任务引用，用于取消
    var resumeJob: Job? = null // resume 时的任务引用
    var scrollListener: UnlockedGuideHelperScrollToPositionAndWaitClosure2? = null // 存储 ScrollListener 引用，用于移除
    var layoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null // 存储布局监听器引用
    var adapterObserver: AdapterChangeObserver? = null // 存储观察者引用，用于注销
    var adapter: MediaBindingAdapter? = null // 存储 adapter 引用
    var timeoutJob: Job? = null // 超时保护任务
    /**
     * Used only for the elapsed-time log in checkAndShowGuideAfterDataChanged.
     */
    var startTime = 0L // 记录等待开始时间
    /**
     * Gates every adapter callback. It is true only between a failed search that had an adapter
     * and the moment the folder is found, registration fails or teardown runs.
     */
    var waitingForData = false // 是否正在等待数据加载

    init {
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Only the first resume after the highlight started does anything; every other
                // resume returns here.
                if (!pendingResumeCheck) return

                if (activity.isFinishing || activity.isDestroyed) {
                    pendingResumeCheck = false
                    return
                }

                // Cleared before launching, so a second resume cannot run action again.
                pendingResumeCheck = false

                // Cancels a resume job that may still be pending from an earlier resume.
                resumeJob?.cancel()

                resumeJob = activity.lifecycleScope.launch {
                    // If the list has already been laid out, action runs at once. Otherwise a
                    // LayoutRemovalListener defers it to the next global layout pass.
                    if (binding.recyclerView.isLaidOut) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            action.invoke()
                        }
                        return@launch
                    }

                    layoutListener = LayoutRemovalListener()
                    binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                resumeJob?.cancel()
                resumeJob = null
            }

            // Cancels both jobs, detaches the scroll and layout listeners and unregisters the
            // observer, which also cancels the timeout. It then removes itself from the lifecycle,
            // so no further events arrive.
            Lifecycle.Event.ON_DESTROY -> {
                restoredGuideJob?.cancel()
                restoredGuideJob = null
                resumeJob?.cancel()
                resumeJob = null
                removeListeners()
                clearAdapterObserver()
                pendingResumeCheck = false
                waitingForData = false
                source.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }

    // 从私密空间恢复到普通文件夹后，检查解锁教程
    fun checkAndShowRestoredFolderGuide(adapter: MediaBindingAdapter?, viewModels: ArrayList<Any>?): Boolean {
        // Once the guide has been shown, the request flag is cleared as well, so a stale request
        // cannot trigger it later.
        val hasShown = PreferenceStore.getBoolean("restored_folder_guide_shown", false)
        AppUtils.logMessage("checkAndShowRestoredFolderGuide: RESTORED_FOLDER_GUIDE_SHOWN=$hasShown")
        if (hasShown) {
            PreferenceStore.setBoolean(false, "show_restored_folder_guide")
            return false
        }
        val shouldShowGuide = PreferenceStore.getBoolean("show_restored_folder_guide", false)
        AppUtils.logMessage("checkAndShowRestoredFolderGuide: SHOW_RESTORED_FOLDER_GUIDE=$shouldShowGuide")
        // Returns false when no guide is requested. The true returned below only means a search
        // coroutine was launched, not that the folder was found.
        if (!shouldShowGuide) return false

        // Only one search runs at a time; a new call cancels the previous one.
        restoredGuideJob?.cancel()

        restoredGuideJob = activity.lifecycleScope.launch {
            if (!isActive || activity.isFinishing || activity.isDestroyed) {
                AppSession.reset()
                return@launch
            }

            // Adapter items are preferred. viewModels is used only when the adapter or its items
            // are null.
            val dataSource = adapter?.items ?: viewModels
            if (dataSource == null) {
                AppSession.reset()
                return@launch
            }
            var folderPosition = -1

            // A linear scan where the first match wins and items of other types are skipped. For
            // items [other, dirA, restored], folderPosition becomes 2; with no match it stays -1.
            for (i in dataSource.indices) {
                val item = dataSource[i]
                if (item !is DirectoryModel) continue
                if (item.directory?.path == "restored_from_private") {
                    folderPosition = i
                    break
                }
            }

            AppUtils.logMessage("checkAndShowRestoredFolderGuide: 文件夹位置查找结果 - folderPosition=$folderPosition")

            if (folderPosition == -1) {
                // 数据还没加载，注册观察者监听数据变化
                AppSession.reset()
                waitingForData = true
                // Without an adapter there is nothing to observe, so the search ends here.
                if (adapter != null) {
                    // 清理之前的观察者
                    clearAdapterObserver()

                    // 保存 adapter 引用
                    this@UnlockedGuideHelper.adapter = adapter

                    // 记录开始时间
                    startTime = System.currentTimeMillis()

                    // 注册新的观察者
                    val observer = AdapterChangeObserver()
                    adapterObserver = observer
                    // If registration throws, the waiting state is rolled back so that later
                    // callbacks are ignored.
                    try {
                        adapter.registerAdapterDataObserver(observer)
                        AppSession.reset()
                        // 启动超时保护
                        timeoutJob?.cancel()
                        // The closure receives a 10000 ms limit and this helper. Any earlier
                        // timeout is cancelled first, so only one runs.
                        timeoutJob = activity.lifecycleScope.launch(
                            block = UnlockedGuideHelperStartTimeoutProtectionClosure(10000L, this@UnlockedGuideHelper)
                        )
                    } catch (e: Exception) {
                        AppUtils.logMessage("AdapterDataObserver: 注册失败 - ${e.message}")
                        e.printStackTrace()
                        waitingForData = false
                        adapterObserver = null
                        this@UnlockedGuideHelper.adapter = null
                    }
                }
                return@launch
            }

            // Detaches listeners left over from an earlier run before the new scroll registers its
            // own.
            removeListeners()
            waitForLayoutAndScroll(folderPosition)
        }

        AppSession.reset()
        return true
    }

    // 监听 adapter 数据变化
    inner class AdapterChangeObserver : RecyclerView.AdapterDataObserver() {
        /**
         * Every change kind triggers a full re-scan. onItemRangeMoved is not overridden, and the
         * library's default for it does nothing.
         */
        override fun onChanged() {
            checkAndShowGuideAfterDataChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            checkAndShowGuideAfterDataChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            checkAndShowGuideAfterDataChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            checkAndShowGuideAfterDataChanged()
        }
    }

    // 检查数据加载后是否需要显示 guide
    internal fun checkAndShowGuideAfterDataChanged() {
        // Ignores notifications once waiting has ended, for example after the folder was found.
        if (!waitingForData) {
            AppSession.reset()
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            AppSession.reset()
            waitingForData = false
            clearAdapterObserver()
            return
        }

        // adapter is null after clearAdapterObserver or after a failed registration.
        if (adapter == null) {
            AppSession.reset()
            waitingForData = false
            return
        }

        // In a burst of notifications, each one cancels the previous search, so only the latest
        // runs to completion.
        restoredGuideJob?.cancel()

        restoredGuideJob = activity.lifecycleScope.launch {
            val dataSource = adapter?.items
            // An empty list counts as not yet loaded. The observer stays registered and waits for
            // the next change.
            if (dataSource == null || dataSource.isEmpty()) {
                AppSession.reset()
                return@launch
            }

            AppUtils.logMessage("checkAndShowGuideAfterDataChanged: 数据源大小=${dataSource.size}")

            var folderPosition = -1
            for (i in dataSource.indices) {
                val item = dataSource[i]
                if (item !is DirectoryModel) continue
                if (item.directory?.path == "restored_from_private") {
                    folderPosition = i
                    break
                }
            }

            AppUtils.logMessage("checkAndShowGuideAfterDataChanged: 重新查找，folderPosition=$folderPosition, 耗时=${System.currentTimeMillis() - startTime}ms")

            // Waiting stops before scrolling, so later notifications cannot start a second scroll.
            if (folderPosition != -1) {
                // 找到了，停止等待并注销观察者
                waitingForData = false
                clearAdapterObserver()

                // 移除布局监听器（如果存在）
                removeListeners()

                // 开始等待布局和滚动
                waitForLayoutAndScroll(folderPosition)
            } else {
                AppSession.reset()
            }
        }
    }

    // 布局完成后移除自身并执行回调
    private inner class LayoutRemovalListener : android.view.ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The listener removes itself first, so it handles a single layout pass.
         */
        override fun onGlobalLayout() {
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            layoutListener = null

            // 检查 Activity 是否已销毁
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            action.invoke()
        }
    }

    // 开始等待布局完成并滚动
    internal suspend fun waitForLayoutAndScroll(folderPosition: Int) {
        // Returns without doing anything if the calling coroutine has been cancelled.
        if (!coroutineContext.isActive) return

        if (binding.recyclerView.isLaidOut) {
            scrollToPositionAndWait(folderPosition)
        } else {
            // 布局还没完成，等待布局
            layoutListener = object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    layoutListener = null
                    activity.lifecycleScope.launch {
                        scrollToPositionAndWait(folderPosition)
                    }
                }
            }
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    // 滚动到指定位置并等待滚动完成
    suspend fun scrollToPositionAndWait(folderPosition: Int) {
        if (!coroutineContext.isActive) {
            AppSession.reset()
            return
        }

        // 检查 Activity 是否已销毁
        if (activity.isFinishing || activity.isDestroyed) {
            AppSession.reset()
            return
        }

        // The listener is added before scrollToPosition so it is in place for that scroll. It is
        // stored so that removeListeners can detach it.
        val listener = UnlockedGuideHelperScrollToPositionAndWaitClosure2(this, folderPosition)
        scrollListener = listener
        binding.recyclerView.addOnScrollListener(listener)
        binding.recyclerView.scrollToPosition(folderPosition)
        AppUtils.logMessage("开始滚动到位置: $folderPosition")
    }

    /**
     * Plays the lottieUnlockFolder animation once (repeatCount 0) on the given item view. It does
     * nothing if the view has no such child.
     */
    fun performHighlightAnimation(itemView: android.view.View) {
        AppSession.reset()
        // 检查 Activity 是否已销毁
        if (activity.isFinishing || activity.isDestroyed) {
            AppSession.reset()
            return
        }

        val lottieUnlockFolder = itemView.findViewById<LottieAnimationView>(R.id.lottieUnlockFolder)
        AppUtils.logMessage("performHighlightAnimation: lottieUnlockFolder=${lottieUnlockFolder != null}")
        if (lottieUnlockFolder != null) {
            lottieUnlockFolder.repeatCount = 0
            lottieUnlockFolder.repeatMode = android.animation.ValueAnimator.RESTART
            lottieUnlockFolder.visibility = android.view.View.VISIBLE

            lottieUnlockFolder.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    // The guide is marked as shown when the animation starts, so an interrupted
                    // animation still counts as shown. pendingResumeCheck arms the next ON_RESUME.
                    pendingResumeCheck = true
                    PreferenceStore.setBoolean(false, "show_restored_folder_guide")
                    if (!PreferenceStore.getBoolean("restored_folder_guide_shown", false)) {
                        PreferenceStore.setBoolean(true, "restored_folder_guide_shown")
                    }
                }

                // Each ending callback freezes the view on its last frame and removes this
                // listener, so repeated highlights do not stack listeners.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // 检查 Activity 是否已销毁
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        lottieUnlockFolder.setProgress(1.0f)
                        lottieUnlockFolder.pauseAnimation()
                        AppSession.reset()
                    } else {
                        AppSession.reset()
                    }
                    lottieUnlockFolder.removeAnimatorListener(this)
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    AppSession.reset()
                    // 检查 Activity 是否已销毁
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        lottieUnlockFolder.setProgress(1.0f)
                        lottieUnlockFolder.pauseAnimation()
                    }
                    lottieUnlockFolder.removeAnimatorListener(this)
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                    AppSession.reset()
                    // 检查 Activity 是否已销毁
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        lottieUnlockFolder.setProgress(1.0f)
                        lottieUnlockFolder.pauseAnimation()
                    }
                    lottieUnlockFolder.removeAnimatorListener(this)
                }
            })
            lottieUnlockFolder.playAnimation()
        }
    }

    // 移除所有监听器
    fun removeListeners() {
        // Each listener is removed only if present and its reference is then nulled, so calling
        // this twice is harmless.
        scrollListener?.let { listener ->
            binding.recyclerView.removeOnScrollListener(listener)
            scrollListener = null
        }
        layoutListener?.let { listener ->
            binding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            layoutListener = null
        }
    }

    // 清理 adapter observer
    fun clearAdapterObserver() {
        // 注销 observer 并清理引用
        try {
            // The library's observable throws when asked to unregister an observer it does not
            // hold. The finally block clears the references and the timeout whether or not this
            // call succeeds.
            adapterObserver?.let { observer ->
                adapter?.unregisterAdapterDataObserver(observer)
                AppSession.reset()
            }
        } catch (e: Exception) {
            // 如果注销失败，可能是已经被注销或 adapter 已经被清理
            AppUtils.logMessage("AdapterDataObserver: 注销时发生异常（可忽略） - ${e.message}")
        } finally {
            adapterObserver = null
            adapter = null
            // 清理成功或失败后，停止超时保护任务
            timeoutJob?.cancel()
            timeoutJob = null
        }
    }
}
