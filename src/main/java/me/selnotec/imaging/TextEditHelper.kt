/*
 * Runs the text-sticker editing session of the composite photo editor. It opens a text input
 * fragment over the editor, keeps the font, colour, stroke, background and spacing pages of the
 * vpFun pager in step with the selected text sticker, and tears the session down when editing
 * ends. openTextEditor adds a fresh text sticker, shows the input panel and refreshes the current
 * page. finishEditing hides the panel and keyboard, removes the edited and empty text stickers,
 * then calls onDone. TextStickerListener calls back into these methods as stickers change, and the
 * companion's flags and static helpers are shared by every instance.
 */
package me.selnotec.imaging

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.handler.AppConfig
import app.dispatch4.LambdaDispatcher
import app.factory.DispatchingProvider
import fonts.FontLoader
import androidx.appcompat.app.AppCompatActivity as ActionBarHost
import app.imageeditor.view.BaseStickerView
import app.imageeditor.view.MosaicView
import app.imageeditor.view.ViewFactoryFunction
import app.sticker2.ImageSticker as ImageStickerView
import app.media.query.MediaActionLambda
import app.resources.ResourceColors
import app.sticker.Sticker
import app.story2.FolderComparator
import app.toastholder.ToastHolder
import com.ga.editor.basecommon.AppType
import com.lanbetec.photo.component.edit.composite.view.EditEventDispatcher
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.step.EditType
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.bramerel.edit.EditOptionBinder
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.databinding.ImageLayoutEditBinding
import me.selnotec.imaging.databinding.LayoutTextEditBottomSheetBinding
import me.selnotec.imaging.fragment.ArrayFragment
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.fragment.StickerTextInput
import me.selnotec.imaging.utils.FontManager
import me.selnotec.imaging.utils.getMaxTextureSize
import me.selnotec.imaging.viewmodel.IMGViewModel
import me.selnotec.imaging.widget.ImageEditLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import coroutine.SuspendResult
import functions.FilterPredicate

/**
 * onDone runs last in finishEditing. callbackProvider runs when a new text sticker is added in
 * draw type 1. config(false) is called when text is edited outside draw type 0.
 */
class TextEditHelper(
    var activity: ActionBarHost,
    val editor: PhotoEditor,
    val editLayout: ImageEditLayout,
    val compositeView: CompositeEditView,
    val bottomBar: MediaActionLambda,
    val onDone: () -> Unit,
    val config: EditOptionBinder,
    val callbackProvider: () -> Unit
) {

    /**
     * Resolved at construction; init reads the default text string from it.
     */
    val appServices = ToastHolder.toastManager.value
    /**
     * Resolved on the first applyTextStyle call; a null provider leaves the TextView with a null
     * typeface.
     */
    val typefaceLazy: Lazy<FontProvider2?> = lazy(Gallery2TextEditHelperTextProviderClosure2)

    var callback: DispatchingProvider? = null
    var editorController: ViewFactoryFunction? = null
    /**
     * Invoked by TextStickerListener.onStickerRemoved with the number of StickerData children in
     * the IMGView.
     */
    var dialogHelper: FolderComparator? = null
    var isVisible = false
    /**
     * Receives the IMGView child count right after openTextEditor adds its sticker.
     */
    var onCountChanged: LambdaDispatcher? = null
    var navigationCallback: (() -> Unit)? = null

    /**
     * Asked before the editor closes while the edited sticker still has text
     * (ClickDispatcher2 kind 24); returning true keeps the editor open. Nothing sets it yet.
     */
    var exitCallback: (() -> Boolean)? = null

    /**
     * Pager pages by vpFun index are 1 font, 2 text colour, 3 stroke and 4 background, with
     * arrayFragment as page 5. All must be assigned before refresh, reset or teardown reads them,
     * or the lateinit access throws.
     */
    lateinit var fontFragment: FontFragment
    lateinit var colorFragment: ColorFragment
    lateinit var strokeFragment: ColorFragment
    lateinit var backgroundFragment: ColorFragment

    /**
     * Holds the StickerTextInput fragment while the input panel is up, and null otherwise.
     * toggleEnableBackgroundSelection creates it; hideBottomSheet and its dismiss callback clear
     * it. TextStickerListener dims the edited sticker only while it is non-null.
     */
    var textEditFragment: Fragment? = null
    var currentTextView: MosaicView? = null
    /**
     * Optional; when null, setTouchEnabled and toggleEnableBackgroundSelection skip their sheet
     * updates.
     */
    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
    var fragmentContainer: FragmentContainerView? = null
    var pendingState = 0

    /**
     * NONE mode adds no locking, so first access from two threads at once could inflate twice. The
     * pager's currentItem decides which page every refresh and reset touches.
     */
    val textBindingLazy = lazy(LazyThreadSafetyMode.NONE) { LayoutTextEditBottomSheetBinding.inflate(activity.layoutInflater) }
    /**
     * ViewModelProvider keyed on the activity returns the instance shared by everything else
     * scoped to that activity.
     */
    val viewModelLazy = lazy { ViewModelProvider(activity)[IMGViewModel::class.java] }
    // The edit layout is a merge layout that ImageEditLayout inflates into itself; its binding is that one.
    val imageBindingLazy = lazy(LazyThreadSafetyMode.NONE) { editLayout.viewBinding }
    /**
     * Built with this helper as owner; it calls hideBottomSheet, refreshFragments, applyChildAlpha
     * and toggleEnableBackgroundSelection on it.
     */
    val touchListener = TextStickerListener(this)
    lateinit var arrayFragment: ArrayFragment

    val tempRect = Rect()

    val textBinding get() = textBindingLazy.value
    val viewModel get() = viewModelLazy.value
    val imageBinding get() = imageBindingLazy.value

    /**
     * Either a current text view or a last edited one is enough to count as active.
     */
    fun hasActiveText(): Boolean {
        return compositeView.getIMGView().textView != null ||
                compositeView.getIMGView().lastEditedTextView != null
    }

    /**
     * Writes to the global EventBridge, so constructing a second helper replaces the first one's
     * dispatcher, limits and text.
     */
    init {
        EventBridge.textChangeListener = LambdaDispatcher(this, 27)
        // memoryBudget is computed once in the companion, before this runs.
        EventBridge.maxMemory = memoryBudget
        val textureSize = getMaxTextureSize()
        // A size of 0 becomes 4096; any other size, e.g. 8192, passes through unchanged.
        EventBridge.maxTextureSize = if (textureSize == 0) 4096 else textureSize
        FontLoader.load(2131296261, activity)
        EventBridge.currentText = appServices.getString(2131886125)
    }

    /**
     * The dispatching callback is installed only when the IMGView has none, so repeated opens keep
     * the first one. clearText is forwarded both as the input's editable flag and as the rule that
     * hides the edited sticker.
     */
    fun openTextEditor(textSticker: IMGText? = null, clearText: Boolean = false) {
        compositeView.getIMGView().forceHandled = true
        if (compositeView.getIMGView().stickerCallback == null) {
            compositeView.getIMGView().setCallBack(EditEventDispatcher(compositeView))
        }
        val sticker = compositeView.getIMGView().addTextSticker()
        sticker.reset()

        // A null textSticker gives an empty IMGText.
        val text = textSticker.takeIf { it != null } ?: IMGText("", -0x1)
        sticker.imgText = text

        // The input is always started with an empty string, even when textSticker carries text.
        toggleEnableBackgroundSelection("", clearText)
        onCountChanged?.invoke(compositeView.getIMGView().childCount)
        refreshFragments()
    }

    /**
     * Ends the session in a fixed order: it logs, disables and clears the colour pages, hides the
     * panel and keyboard, deletes stickers, switches the draw type and finally calls onDone.
     */
    fun finishEditing() {
        currentTextView = null

        logEvent("edit_text__text_back")
        disableFragmentSelection()
        clearFragmentCaches()
        hideBottomSheet()

        // With a focused view the keyboard is hidden through its window token; without one, the
        // IME insets are hidden through the window's insets controller.
        val focusedView = activity.currentFocus
        if (focusedView != null) {
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } else {
            ViewCompat.getWindowInsetsController(activity.window.decorView)?.hide(WindowInsetsCompat.Type.ime())
        }

        val imgView = compositeView.getIMGView()
        // Removal waits until the scan ends, so deleting children cannot shift the indices still
        // to be visited.
        val viewsToDelete = ArrayList<View>()

        // Collect the sticker being edited and every text sticker left empty
        for (index in 0 until imgView.childCount) {
            val isTag = imgView.getChildAt(index).tag
            // A tag that is not a Long is compared as null; a matching tag selects the child
            // whatever its text.
            val targetView = if ((isTag as? Long) == imgView.getEditTag()) {
                imgView.getChildAt(index)
            } else {
                findEmptyTextView(index)
            }
            if (targetView != null) {
                viewsToDelete.add(targetView)
            }
        }

        viewsToDelete.forEach { view ->
            compositeView.getIMGView().let { childView ->
                childView.removeView(view)
                // Sticker views are also dropped from the sticker manager, when one exists, so it
                // does not keep a removed view.
                childView.stickerManager?.let { manager ->
                    if (view is Sticker) {
                        manager.remove(view)
                    }
                }
            }
        }

        imgView.clearFocusAndNotify()
        // Draw type 1 is the mode in which TextStickerListener runs callbackProvider for new text
        // stickers and answers text edits with config(false).
        imgView.setDrawType(1)
        onDone()
    }

    /**
     * With no text view this matches refreshFragments. With a text view the colour pages drop
     * their palette selection and keep their controls enabled for the text (as
     * Gallery2TextEditHelper.applyTextState), and pages 1 and 5 are left untouched.
     */
    fun resetFragments() {
        val textView = compositeView.getIMGView().textView
        // Only the page now shown in vpFun is touched.
        val currentItem = textBinding.vpFun.currentItem
        if (textView == null) {
            when (currentItem) {
                1 -> {
                    if (fontFragment.isActive()) {
                        val font = FontManager.defaultFont
                        fontFragment.viewModel?.setFont(font)
                    }
                }
                2 -> {
                    colorFragment.resetTextStyle()
                }
                3 -> {
                    strokeFragment.resetTextStyle()
                }
                4 -> {
                    backgroundFragment.resetTextStyle()
                }
                5 -> {
                    if (arrayFragment.isActive()) {
                        arrayFragment.selectPosition(1)
                    }
                }
            }
        } else {
            when (currentItem) {
                2 -> {
                    colorFragment.clearColorSelection()
                    colorFragment.setBlockEnabled(true)
                    colorFragment.isTextEnabled = true
                }
                3 -> {
                    strokeFragment.clearColorSelection()
                    strokeFragment.setBlockEnabled(true)
                    strokeFragment.isTextEnabled = true
                }
                4 -> {
                    backgroundFragment.clearColorSelection()
                    backgroundFragment.setBlockEnabled(true)
                    backgroundFragment.isTextEnabled = true
                }
            }
        }
    }

    /**
     * Syncs the current page with the IMGView's text view. With none, the page returns to
     * defaults: the default font, reset colour styles and position 1. With a TextStickerView, the
     * page loads that sticker's font, colours, spacing and alignment. A text view of another type
     * fails the safe cast and is treated as none.
     */
    fun refreshFragments() {
        val textView = compositeView.getIMGView().textView as? app.dispatch.TextStickerView
        val currentItem = textBinding.vpFun.currentItem
        if (textView == null) {
            when (currentItem) {
                1 -> {
                    if (fontFragment.isActive()) {
                        val font = FontManager.defaultFont
                        fontFragment.viewModel?.setFont(font)
                    }
                }
                2 -> {
                    colorFragment.resetTextStyle()
                }
                3 -> {
                    strokeFragment.resetTextStyle()
                }
                4 -> {
                    backgroundFragment.resetTextStyle()
                }
                5 -> {
                    if (arrayFragment.isActive()) {
                        arrayFragment.selectPosition(1)
                    }
                }
            }
        } else {
            when (currentItem) {
                1 -> {
                    val fragment = fontFragment
                    val imgText = textView.imgText
                    var fontName = imgText.typeFaceName
                    if (fontName == null || fontName.isEmpty()) {
                        fontName = FontManager.defaultFont.name
                    }

                    // Only the first font category is searched, so a font found in another
                    // category, or an empty category list, leaves the page's font unchanged.
                    val fonts = FontManager.getFontCategories().firstOrNull()?.fonts
                    fonts?.find { it.name == fontName }?.let {
                        fragment.viewModel?.setFont(it)
                    }
                }
                2 -> {
                    colorFragment.updateTextColor(textView.imgText)
                }
                3 -> {
                    strokeFragment.updateTextColor(textView.imgText)
                }
                4 -> {
                    backgroundFragment.updateTextColor(textView.imgText)
                }
                5 -> {
                    val fragment = arrayFragment
                    val imgText = textView.imgText
                    if (fragment.isActive()) {
                        val fragmentView = fragment.viewBinding
                        // Text spacing is doubled for the slider, e.g. a textSpacing of 3 shows as
                        // 6. Line spacing is passed as a Float.
                        fragmentView.colorFunctionView.updateProgress(imgText.textSpacing * 2,
                            imgText.lineSpacing.toFloat(),
                            true)
                        // The text alignment value is used directly as the selected position; it
                        // is the same scale as the default position 1 used with no text.
                        fragment.selectPosition(imgText.textAlignment)
                    }
                }
            }
        }
        // Reads currentItem again and runs after both branches, redrawing the visible colour page
        // only if its fragment is added.
        when (textBinding.vpFun.currentItem) {
            2 -> { colorFragment.refreshIfAdded() }
            3 -> { strokeFragment.refreshIfAdded() }
            4 -> { backgroundFragment.refreshIfAdded() }
        }
    }

    /**
     * resetFragments turns text enabling back on, page by page.
     */
    fun disableFragmentSelection() {
        colorFragment.isTextEnabled = false
        strokeFragment.isTextEnabled = false
        backgroundFragment.isTextEnabled = false
    }

    /**
     * Touches all five lateinit pages, so each must be assigned before finishEditing calls this.
     */
    fun clearFragmentCaches() {
        colorFragment.trackHelper.trackedFragments.clear()
        strokeFragment.trackHelper.trackedFragments.clear()
        backgroundFragment.trackHelper.trackedFragments.clear()
        arrayFragment.fragmentTrackHelper.trackedFragments.clear()
        fontFragment.initialized = true
    }

    /**
     * Restores the window's system UI flags, hands the input fragment a PanelCallback, hides the
     * container and drops the fragment reference. Any exception is printed and swallowed, keeping
     * whatever steps had already run.
     */
    fun hideBottomSheet() {
        try {
            activity.window?.decorView?.systemUiVisibility = 5122
            textEditFragment?.let { (it as StickerTextInput).applyTo(PanelCallback(this, 0)) }
            fragmentContainer?.visibility = View.GONE
            textEditFragment = null
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * The safe calls give null text for any child that is not a BaseStickerView, so such a child
     * also counts as empty and is returned. Image stickers are never returned.
     */
    fun findEmptyTextView(childIndex: Int): View? {
        val child = compositeView.getIMGView().getChildAt(childIndex)
        if (child is ImageStickerView) return null
        val stickerView = child as? BaseStickerView
        val text = stickerView?.getImgText()?.text
        return if (text.isNullOrEmpty()) child else null
    }

    /**
     * Shows the input panel, creating and adding the StickerTextInput fragment only when none
     * exists. It then sets the edited sticker's alpha, moves the bottom sheet to state 4 and
     * points the input's result at the IMGView. An existing fragment is reused, so text and
     * clearText only reach a newly created one.
     */
    fun toggleEnableBackgroundSelection(text: String, clearText: Boolean) {
        try {
            fragmentContainer?.visibility = View.VISIBLE
            if (textEditFragment == null) {
                val dialog = StickerTextInput.Factory.create(text)
                dialog.setEditable(clearText)
                // As in Gallery2TextEditHelper.showInputText: a dismiss hides the input panel,
                // shows the stickers again and drops the fragment; a cancel only shows them.
                dialog.setDismissCallback {
                    hideBottomSheet()
                    applyChildAlpha(1.0f)
                    textEditFragment = null
                }
                dialog.setCancelCallback { applyChildAlpha(1.0f) }
                textEditFragment = dialog as Fragment

                try {
                    // commit schedules the add rather than running it at once, so the fragment may
                    // not be attached yet when setResultCallback runs below.
                    activity.supportFragmentManager.commit {
                        add(R.id.composite, (textEditFragment!! as StickerTextInput).asFragment())
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                    textEditFragment = null
                }
            }

            // A cleared editor always hides the edited text sticker. Otherwise it stays visible
            // only when the editor's font provider keeps stickers visible (as in
            // Gallery2TextEditHelper.showInputText) and the app type is GALLERY1.
            if (clearText) {
                applyChildAlpha(0.0f)
            } else if (bj.EditorConfig.textFontProvider?.keepStickerVisible() == true && AppConfig.appType == AppType.GALLERY1) {
                applyChildAlpha(1.0f)
            } else {
                applyChildAlpha(0.0f)
            }
            bottomSheetBehavior?.setState(4)
            textEditFragment?.let { (it as StickerTextInput).setResultCallback(compositeView.getIMGView()) }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Sets the given alpha only on the IMGView's current text view. The IMGView and every other
     * BaseStickerView are forced to full opacity, and non-sticker children keep their alpha.
     * Exceptions are printed and swallowed.
     */
    fun applyChildAlpha(alpha: Float) {
        val comp = compositeView
        try {
            comp.getIMGView().alpha = 1.0f
            for (i in 0 until comp.getIMGView().childCount) {
                val c = comp.getIMGView().getChildAt(i)
                if (c is BaseStickerView) {
                    if (c == comp.getIMGView().textView) {
                        c.alpha = alpha
                    } else {
                        c.alpha = 1.0f
                    }
                }
            }
            comp.getIMGView().invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The typeface is null when there is no provider or the provider returns no style.
     */
    fun applyTextStyle(textView: TextView) {
        val provider = typefaceLazy.value
        val font = if (provider != null) {
            provider.getStyle(textView.context)?.typeface
        } else {
            null
        }
        textView.typeface = font
        textView.setTextColor(ResourceColors.getColor(textView.context, 2131100270))
    }

    /**
     * Events are dropped unless the editor's current edit type is TEXT.
     */
    fun logEvent(eventID: String, extra: List<Any> = emptyList()) {
        if (editor.currentEditType == EditType.TEXT) {
            EditAnalytics.logEvent(eventID, extra)
        }
    }

    companion object {
        // Set when the text colour, stroke or background colour of the current text changes.
        @JvmField
        var colorChanged = false
        @JvmField
        var strokeChanged = false
        @JvmField
        var backgroundChanged = false

        // Set when the alpha slider of the colour, stroke or background page changes its value.
        @JvmField
        var colorAlphaChanged = false
        @JvmField
        var strokeAlphaChanged = false
        @JvmField
        var backgroundAlphaChanged = false

        /**
         * Equals 70% of the max texture size times 1000, or 70% of 4194304 when the size is 0. For
         * example, 4096 gives 2867200, and 0 gives 2936012 after truncation.
         */
        @JvmField
        val memoryBudget = (0.7 * getMaxTextureSize().let { if (it == 0) 4194304 else it * 1000 }).toInt()

        @JvmStatic
        fun setTouchEnabled(helper: TextEditHelper, interactive: Boolean) {
            helper.editLayout.viewBinding.coordinatorLayout.canTouch = interactive
            helper.bottomSheetBehavior?.I = interactive
        }

        /**
         * Acts only while page 2, 3 or 4 is current, and then switches the panels of all three
         * colour pages together, not just the visible one.
         */
        @JvmStatic
        fun setColorFragmentsEnabled(helper: TextEditHelper, enabled: Boolean) {
            when (helper.textBinding.vpFun.currentItem) {
                2, 3, 4 -> {
                    helper.colorFragment.setPanelEnabled(enabled)
                    helper.strokeFragment.setPanelEnabled(enabled)
                    helper.backgroundFragment.setPanelEnabled(enabled)
                }
            }
        }
    }

    /**
     * Observer that forwards every change to the wrapped function.
     */
    class FunctionObserver(val function: FilterPredicate) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
        /**
         * Equal to any Observer that is also a FunctionAdapter over an equal function, so two
         * wrappers of one function match. hashCode hashes the same function to stay consistent
         * with this.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
                (function as Function<*>) == other.functionDelegate

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int = (function as Function<*>).hashCode()

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }
}
