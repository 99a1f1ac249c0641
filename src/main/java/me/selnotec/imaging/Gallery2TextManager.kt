/*
 * Drives the text-editing mode of a photo editor. initialize renders the current history step
 * without its text layer, attaches it to the composite edit view and prepares the helper.
 * configureTextEditPanel builds Gallery2TextEditHelper once, wires the view-model observers to it
 * and assembles the bottom sheet with its tabbed pages. Edits are recorded by taking a snapshot on
 * the IO dispatcher and combining it with the view's saved hierarchy state and its text list into
 * a TextOperation, which goes onto EditHistory. The helper steps in initialize are skipped while
 * textEditHelper is null, so configureTextEditPanel has to run first for them to take effect.
 */
package me.selnotec.imaging

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import me.selnotec.imaging.PagerFragmentAdapter
import callbacks.ManagerCallback
import app.actions.ActionButtonListener
import app.actions.ActionClickListener
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.TextOperation
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.bramerel.edit.EditorBlurFactory2
import com.bramerel.edit.EditorFilterFactory
import com.bramerel.edit.EditorTextToggleCallback
import utils.DensityUtils
import editbase.BaseEditManager
import params.EditParams
import editcallback.TextEditCallback
import app.dispatch.BinaryCallback
import imageedit.ManagerAction
import imageedit.ManagerListener
import app.dispatch.RadioInitializer
import imageedit.TextApplyAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selnotec.imaging.fragment.ArrayFragment
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.widget.ImageEditLayout
import np.NPFog
import observers.StyleChangeObserver
import app.cache.util.ColorResolver
import app.toastholder.ToastHolder
import me.selnotec.imaging.view.ColorShowView
import java.lang.ref.SoftReference

// 文本编辑管理器
class Gallery2TextManager(
    val editStepManager: EditHistory,
    bitmapCacheManager: BitmapCache
) : BaseEditManager(), TextEditCallback {
    // 文本编辑辅助类
    var textEditHelper: Gallery2TextEditHelper? = null

    // 预览位图
    var previewBitmap: Bitmap? = null

    // 编辑视图
    private val editorView by lazy(LazyThreadSafetyMode.NONE, RadioInitializer(this, 24))

    // 视图状态缓存
    var savedViewState = SparseArray<Parcelable>()

    /**
     * Read once at construction from ToastHolder; it is later used only to resolve the tab title
     * strings.
     */
    val toastManager = ToastHolder.toastManager.value

    // 初始化时调用
    override suspend fun initialize(data: EditParams) {
        // Only EditParamsFlagged carries autoShow. Any other params type falls back to false, so
        // the panel is not opened automatically.
        val shouldShowMenu = (data as? EditParamsFlagged)?.autoShow ?: false
        val editor = photoEditor()
        // Text is ignored when the current step is itself a text edit, so existing text is not
        // baked into the background. If no bitmap exists for the step, initialization stops before
        // anything is attached.
        val currentPreviewBitmap =
            editor.realEditor.getBitmapByStep(editStepManager.currentStep(), ignoreTextWhenCurrentIsTextEdit = true) ?: return
        // The closure turns the step bitmap into the preview off the main thread. A null result
        // also aborts, leaving previewBitmap and the edit view unchanged.
        val bitmap = withContext(
            Dispatchers.IO,
            Gallery2TextManagerQuickCaptureViewClosure2(this, currentPreviewBitmap)
        ) ?: return

        // Each call rebinds the helper's activity to the edit view's context, adds its callback to
        // the view's listeners and stamps the IMG view with the current time in milliseconds.
        textEditHelper?.apply {
            activity = this@Gallery2TextManager.editView().context as AppCompatActivity
            compositeEditView.listeners.add(callback)
            compositeEditView.getIMGView().editTag = System.currentTimeMillis()
            // 显示面板
            if (shouldShowMenu) {
                showPanel(null, true)
            }
            bottomSheetBehavior?.setState(4)
        }
        // Assigned only after both the step bitmap and the processed preview were obtained.
        previewBitmap = bitmap
        // The attach action carries both the processed preview and the unprocessed step bitmap.
        editView().handleAdjustEvent(
            AttachAction.AttachText2(
                bitmap,
                currentPreviewBitmap,
                SingleMessageStore(this, 2)
            )
        )
        // 获取 padding top
        val topPadding = (editView() as CompositeEditView).paddingTop
        // The helper receives the composite view's top padding so its layout can account for it.
        textEditHelper?.topPadding = topPadding
        (editorView as CompositeEditView).bindBitmap(currentPreviewBitmap)
        (editorView as CompositeEditView).getIMGView().setImageBitmap(currentPreviewBitmap)
        // The gallery position is reset to 0. Image stickers are marked stable while text stickers
        // are not.
        editView().getIMGView().run {
            galleryPosition = 0
            setImageStickerStable(true)
            setTextStickerStable(false)
        }
    }

    /**
     * Starts at -1.
     */
    val snapshotFlow = MutableStateFlow(-1)

    class TextManagerSentinel

    val sentinel = TextManagerSentinel()

    // 释放资源
    override fun release() {
        // Delegates entirely to the helper, so this does nothing if configureTextEditPanel never
        // ran.
        textEditHelper?.release()
    }

    /**
     * The pair is produced on the IO dispatcher. createTextOperation casts its first element to
     * Bitmap and stores the second as is; a null result means no step gets recorded.
     */
    suspend fun snapshotCurrent(): Pair<Any, String>? {
        return withContext(Dispatchers.IO, Gallery2TextManagerSnapshotCurrentClosure2(this))
    }

    fun addStepInPreview() {
        // Requires the edit view's context to be a LifecycleOwner, otherwise nothing is recorded.
        // The coroutine is tied to that lifecycle and is cancelled with it.
        val lifeCycle: LifecycleOwner = editView().context as? LifecycleOwner ?: return
        lifeCycle.lifecycleScope.launch {
            // A null snapshot ends the coroutine without recording a step.
            createTextOperation(this@Gallery2TextManager, snapshotCurrent() ?: return@launch)
        }
    }

    fun onDoneClickInternal(saveText: Boolean, blurFactory: EditorBlurFactory2) {
        // Has the same LifecycleOwner precondition as addStepInPreview. saveText and blurFactory
        // are handed to the closure, which runs in the lifecycle scope.
        val lifeCycle: LifecycleOwner = editView().context as? LifecycleOwner ?: return
        lifeCycle.lifecycleScope.launch(
            block = Gallery2TextManagerOnDoneClickInternalClosure(this, blurFactory, saveText)
        )
    }

    /**
     * The back key while the text editor is open (EditorActivity.onBackPressed): an open text
     * input closes first; otherwise the panel closes as its close button does.
     */
    fun onBack() {
        // Without a helper the back key is ignored here.
        val helper = textEditHelper ?: return
        if (helper.inputTextFragment != null) {
            helper.hideInputPanel()
            // After the input panel hides, sticker alpha is restored to fully opaque.
            helper.setStickerAlpha(1f)
        } else {
            helper.closeCallback?.invoke()
        }
    }

    // 处理触摸事件
    override fun handleTouchDown(touchEvent: MotionEvent?) {
        textEditHelper?.run {
            // Only ACTION_DOWN is handled. A null event or any other action leaves the state
            // untouched.
            if (touchEvent == null || touchEvent.action != MotionEvent.ACTION_DOWN) {
                return@run
            }
            // The panel's visible rectangle is recomputed on every down event. The same rect is
            // passed to the coordinator layout, so both work from one area.
            views().root.getGlobalVisibleRect(tempRect)
            viewBinding.coordinatorLayout.setTouchRect(tempRect)
            // The raw event coordinates are compared because the rect comes from
            // getGlobalVisibleRect rather than from view-local coordinates.
            if (tempRect.contains(touchEvent.rawX.toInt(), touchEvent.rawY.toInt())) {
                // A press inside the panel disables touch on the current view and redraws it, but
                // only if that view is visible.
                currentView?.takeIf { it.visibility == View.VISIBLE }?.run {
                    touchEnabled = false
                    invalidate()
                }
            }
        }
    }

    // 配置文本编辑面板
    fun configureTextEditPanel(
        panelBinding: ImageEditLayout,
        blurFactory: EditorBlurFactory2,
        filterFactory: EditorFilterFactory,
        textToggleCallback: EditorTextToggleCallback,
        binaryCallback: BinaryCallback
    ) {
        // textEditHelper 有值时跳过
        if (textEditHelper == null) {
            // Built only once. Later calls keep the first helper, including the blurFactory and
            // callbacks captured here, even if they pass different arguments. addStepInPreview is
            // handed over as the helper's way to record steps.
            textEditHelper = Gallery2TextEditHelper(
                editView().context as AppCompatActivity,
                photoEditor(),
                panelBinding,
                editView() as CompositeEditView,
                TextApplyAction(9, this, blurFactory),
                TextFilterAction(this, filterFactory),
                { textToggleCallback.invoke(it) },
                ::addStepInPreview
            ).apply {
                closeCallback = ManagerAction(this@Gallery2TextManager, 28)
                visibilityCallback = TextStateAction(this@Gallery2TextManager, 0)
                // The Boolean passed to doneCallback becomes saveText, paired with the blurFactory
                // from this call.
                doneCallback = { onDoneClickInternal(it, blurFactory) }
                cancelCallback = ManagerCallback(this@Gallery2TextManager, 14)
                changeCallback = ManagerListener(this@Gallery2TextManager, 22)
                // The container is looked up in the activity's view tree using an id computed at
                // runtime.
                fragmentContainer = activity.findViewById<FragmentContainerView>(NPFog.d(2124667891))
                // Every observer uses the activity as lifecycle owner, so it stops with the
                // activity. editingState is inverted: reference content is shown while editing is
                // false.
                viewModel().let { viewModel ->
                    viewModel.editingState.observe(activity, Observer {
                        showRefContentInText(!it)
                    })
                    viewModel.selectedSticker.observe(activity, Observer {
                        onStickerViewTapped(it)
                    })
                    viewModel.textChanged.observe(activity, Observer {
                        notifyDataSetChanged(it)
                    })
                    viewModel.bottomSheetState.observe(activity, Observer {
                        setBottomSheetState(it)
                    })
                    viewModel.viewTapEvent.observe(activity, Observer { (text, path) ->
                        handleViewTap(text, path)
                    })
                    viewModel.decoChanged.observe(activity, Observer {
                        refreshCurrentDecoAdapter(it)
                    })
                    viewModel.styleChanged.observe(activity, Observer(StyleChangeObserver(this, 20)))
                    viewModel.swipeDelete.observe(activity, Observer {
                        performSwipeDelete(it)
                    })
                    viewModel.panelChanged.observe(activity, Observer(PanelChangeObserver(this, 1)))
                }
                // The style controls of the sheet's pages (IMGViewModel, shared with them through the activity).
                viewModel.colorLiveData.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure(this)))
                viewModel.opacityLiveData.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure2(this)))
                viewModel.strokeWidthLiveData.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure3(this)))
                viewModel.strawClicked.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure4(this)))
                viewModel.colorClicked.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure5(this)))
                viewModel.fontSpacingLiveData.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure6(this)))
                viewModel.fontSizeLiveData.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure7(this)))
                viewModel.alignment.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure8(this)))
                viewModel.isFontVisibleLiveData.observe(activity, Observer(Gallery2TextEditHelperOnCreatedClosure9(this)))
                // launchWhenCreated runs the closure once the activity is at least in the created
                // state.
                activity.lifecycleScope.launchWhenCreated(Gallery2TextEditHelperOnCreatedClosure10(this))
                // 从 CoordinatorLayout 取出底部面板的 Behavior
                val layoutParams = panels().sheetContainer.layoutParams
                // If the sheet container is not a CoordinatorLayout child, or its behavior is not
                // a ViewPagerBottomSheetBehavior, require throws IllegalArgumentException. The
                // throw happens inside apply, before the assignment, so textEditHelper stays null
                // and a later call builds the helper again.
                require(layoutParams is CoordinatorLayout.LayoutParams) {
                    "The view is not a child of CoordinatorLayout"
                }
                val behavior = layoutParams.behavior
                require(behavior is ViewPagerBottomSheetBehavior<*>) {
                    "The view is not associated with ViewPagerBottomSheetBehavior"
                }
                // The unchecked cast relies on the require check just above.
                bottomSheetBehavior = behavior as ViewPagerBottomSheetBehavior<android.view.View>
                bottomSheetBehavior?.setSkipCollapsed(false)
                bottomSheetBehavior?.setState(4)
                // The peek height depends on the screen's proportions. At 1080×2340, 2340 is more
                // than 864 (1080×0.8), so the first dimension is used. In landscape at 2340×1080,
                // 1080 is not more than 1872, so the second is used.
                val peekHeight = if (DensityUtils.getScreenHeight(activity) > DensityUtils.getScreenWidth(activity) * 0.8) {
                    activity.resources.getDimensionPixelSize(2131166707)
                } else {
                    activity.resources.getDimensionPixelSize(2131166706)
                }
                bottomSheetBehavior?.setPeekHeight(peekHeight)
                bottomSheetBehavior?.addBottomSheetCallback(SheetStateCallback(this@apply))
                // Six titles; their order defines the page order, and the index mapping below
                // depends on it.
                val pageTitles = listOf(
                    toastManager.getString(2131886790),
                    toastManager.getString(2131886638),
                    toastManager.getString(2131886300),
                    toastManager.getString(2131886876),
                    toastManager.getString(2131886184),
                    toastManager.getString(2131886875)
                )
                // The three ColorFragments differ only in their "type" argument, 1, 2 or 3.
                fontFragment = FontFragment().apply {
                    standalone = false
                }
                colorFragment = ColorFragment().apply {
                    setArguments(Bundle().apply {
                        putInt("type", 1)
                    })
                }
                strokeFragment = ColorFragment().apply {
                    setArguments(Bundle().apply {
                        putInt("type", 2)
                    })
                }
                backgroundFragment = ColorFragment().apply {
                    setArguments(Bundle().apply {
                        putInt("type", 3)
                    })
                }

                arrayFragment = ArrayFragment()
                // Titles are mapped by index: 0 gets a new plain Fragment, 1 is the font page, 2
                // to 4 are the colour pages and 5 is the array page. Colour and background share
                // one padding dimension, while stroke uses another.
                val pageFragments = pageTitles.mapIndexed { index, _ ->
                    when (index) {
                        1 -> fontFragment
                        2 -> colorFragment.apply {
                            panelPadding = ColorResolver.getDimen(2131165912)
                        }

                        3 -> strokeFragment.apply {
                            panelPadding = ColorResolver.getDimen(2131165836)
                        }

                        4 -> backgroundFragment.apply {
                            panelPadding = ColorResolver.getDimen(2131165912)
                        }

                        5 -> this.arrayFragment
                        else -> Fragment()
                    }
                }
                // The sheet container is emptied before the helper's root view is added, so it
                // holds only that view.
                panels().sheetContainer.removeAllViews()
                panels().sheetContainer.addView(views().root)
                // RecyclerView 内嵌在 ViewPager2 中，关闭其嵌套滚动
                for (i in 0 until views().viewPager.childCount) {
                    // Children that are not RecyclerViews are skipped.
                    val recyclerView = views().viewPager.getChildAt(i) as? RecyclerView ?: continue
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                }
                // The adapter receives a copy of the fragment list along with the same title list
                // the tab mediator uses.
                views().viewPager.adapter = PagerFragmentAdapter(pageTitles, ArrayList(pageFragments), activity)
                // With six pages, a limit of 5 keeps every page within reach of any selected page,
                // so all of them stay created.
                views().viewPager.offscreenPageLimit = 5
                // Swiping is disabled, so pages change only through the tabs or code.
                views().viewPager.isUserInputEnabled = false
                // The ViewPager2 does not save or restore its own state.
                views().viewPager.isSaveEnabled = false
                views().viewPager.registerOnPageChangeCallback(BinderAdapter(this))
                views().tabLayout.setSelectedTabIndicator(2131232047)
                views().tabLayout.addOnTabSelectedListener(DismissClickListener(this))
                // Tab text comes from pageTitles by position, so the titles and the adapter's
                // fragments must stay the same length.
                views().tabLayout.let {
                    // 标签栏联动viewPager2
                    TabLayoutMediator(it, views().viewPager) { tab, position ->
                        tab.text = pageTitles[position]
                    }.attach()
                }
                views().tabLayout.tabRippleColor = null
                // Posted, so it runs after the pending layout work in the view's message queue.
                views().viewPager.post(InitialPageRunnable(views().viewPager, this))
                panels().doneButton.setOnClickListener(ActionClickListener(this, 17))
                panels().closeButton.setOnClickListener(ActionButtonListener(this, 19))
            }
        }
    }

    // 文本操作伴生对象
    companion object {
        @JvmStatic
        fun createTextOperation(manager: Gallery2TextManager, operation: Pair<Any, String>): TextOperation {
            // Saving into a fresh SparseArray captures the IMG view's hierarchy state as it is at
            // recording time.
            val state = SparseArray<Parcelable>().apply {
                manager.editView().getIMGView().saveHierarchyState(this)
            }
            // Null entries in imgTexts are dropped before they are stored.
            val texts = manager.editView().getIMGView().run {
                imgTexts
            }
            val soft = operation.first
            // A non-Bitmap first element throws ClassCastException here. The bitmap is held
            // through a SoftReference, so the garbage collector may clear it under memory
            // pressure.
            val textOperation = TextOperation(state, texts.filterNotNull(), SoftReference(soft as Bitmap), operation.second)
            val historyOperation = EditOperation.Text(EditType.TEXT, textOperation)
            // The step is recorded as EditType.TEXT, and the same TextOperation instance is
            // returned to the caller.
            manager.editStepManager.recordEdit(historyOperation)
            return textOperation
        }
    }
}
