/*
 * Runs the text mode of a photo editor: it adds text stickers to the composite edit view's IMG
 * view, opens and closes a typing fragment over the image, and keeps the bottom sheet's tabs (font
 * at 1, colour, stroke and background at 2 to 4, alignment and spacing at 5) matched to the
 * current text. Sticker events come in two ways: textStickerListener refreshes the tabs, logs and
 * sets sticker alpha, while callback only writes them into PanelState live data for an observer.
 * The init block writes process-wide StickerConfiguration values, and release replaces the drag
 * hook again. The lateinit tab fragments must be assigned before refreshPanel, reset or the delete
 * path runs.
 */
package me.selnotec.imaging

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photo.component.edit.composite.view.EditEventDispatcher
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.step.EditType
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import bj.EditorConfig
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.R
import app.sticker2.ImageSticker as LockedTextSticker
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.core.sticker.IMGSticker
import me.selnotec.imaging.databinding.ImageLayoutEditBinding
import me.selnotec.imaging.databinding.LayoutTextEditBottomSheetBinding
import me.selnotec.imaging.fragment.ArrayFragment
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.fragment.FragmentTrackHelper
import me.selnotec.imaging.fragment.StickerEditCallbacks
import me.selnotec.imaging.utils.FontManager
import me.selnotec.imaging.utils.KeyboardUtils
import me.selnotec.imaging.utils.TextureUtils
import me.selnotec.imaging.view.ColorShowView
import me.selnotec.imaging.view.IMGTextSticker
import me.selnotec.imaging.view.OnRotateListener
import me.selnotec.imaging.view.OnSimpleStateChangeListener
import me.selnotec.imaging.viewmodel.FontViewModel
import me.selnotec.imaging.viewmodel.IMGViewModel
import app.dispatch.SwitchSupplier2
import me.selnotec.imaging.widget.ImageEditLayout
import app.toastbridge.ToastManager
import app.toastholder.ToastHolder
import stickercallback.StickerCallback
import app.erase.EraserStickerView as UncountedSticker

/**
 * The callbacks report back to the owner: onFinished runs as the last step of reset,
 * onSelectedChanged(false) when a text edit arrives outside draw type 0, and onImageTapped when a
 * rotatable sticker is shown with its help box in draw type 1.
 */
class Gallery2TextEditHelper(
    var activity: AppCompatActivity,
    val editor: PhotoEditor,
    val imageEditLayout: ImageEditLayout,
    val compositeEditView: CompositeEditView,
    val onEditingChanged: (Boolean) -> Unit,
    val onFinished: () -> Unit,
    val onSelectedChanged: (Boolean) -> Unit,
    val onImageTapped: () -> Unit
) {
    /**
     * Read once, when the helper is built; the init block uses it to fetch the default sticker
     * text.
     */
    val sessionStore: ToastManager = ToastHolder.toastManager.value

    /**
     * Members here are static, so they are shared by every helper instance and outlive each one.
     */
    companion object {
        /**
         * None of these flags are cleared by reset or release in this class; whoever sets them
         * must clear them.
         */
        var textEditLogging = false
        var keyboardVisible = false
        var fontChanged = false
        var colorChanged = false
        var strokeChanged = false
        // Set when the text background colour changes (logged as edit_text__text_save_bg on save).
        var I = false
        // Set when the text alignment or spacing changes (logged as edit_text__text_save_spacing on save).
        var J = false
        // 70% of the pixel budget, falling back to 2048 x 2048 when the size is unknown.
        val maxBitmapPixels = (TextureUtils.maxTextureSize()
            .takeIf { it != 0 }?.times(1000) ?: (2048 * 2048)).let { (it * 0.7).toInt() }

        /**
         * The pager moves to page 1 with no smooth scroll before the tab layout's disable-click
         * listener is bound to this helper.
         */
        fun setupPager(pager: ViewPager2, helper: Gallery2TextEditHelper) {
            pager.setCurrentItem(1, false)
            helper.bottomPanel.imgTabLayout.setDisableClickPositionListener(Gallery2TextEditHelperInitViewsClosure7x1x1(helper))
        }

        /**
         * Apply text state based on current tab selection.
         * Handles both the case without a selected text and the case with one.
         */
        fun applyTextState(helper: Gallery2TextEditHelper) {
            // With no text selected this resets the current tab like refreshPanel does. With a
            // text selected, tabs 2 to 4 drop their palette selection and keep their controls
            // enabled for the text (the picked colour is in no palette).
            val textView = helper.imgView.textView
            // The pager's current page picks the fragment to touch: with no text on page 3, only
            // strokeFragment.resetTextStyle runs, and pages 0 and 6 upward do nothing.
            val position = helper.bottomPanel.vpFun.getCurrentItem()

            if (textView == null) {
                // No text - reset fragments that support it
                when (position) {
                    // The font tab is changed only while its fragment is active, so an inactive
                    // font page keeps its last selection.
                    1 -> if (helper.fontFragment.isActive()) {
                        val emptyFont = FontManager.emptyFont
                        helper.fontFragment.viewModel.setFont(emptyFont)
                    }
                    2 -> helper.colorFragment.resetTextStyle()
                    3 -> helper.strokeFragment.resetTextStyle()
                    4 -> helper.backgroundFragment.resetTextStyle()
                    // Position 1 is what the alignment tab falls back to when no text is selected;
                    // it is also reached when refreshPanel finds no text.
                    5 -> if (helper.arrayFragment.isActive()) helper.arrayFragment.selectPosition(1)
                }
            } else {
                // Has text - clear the palette selection, keep the controls enabled
                when (position) {
                    // Unlike refreshPanel, pages 1 and 5 are left untouched when a text exists, so
                    // the font and spacing controls keep whatever they showed.
                    2 -> {
                        helper.colorFragment.clearColorSelection()
                        helper.colorFragment.setBlockEnabled(true)
                        helper.colorFragment.isTextEnabled = true
                    }
                    3 -> {
                        helper.strokeFragment.clearColorSelection()
                        helper.strokeFragment.setBlockEnabled(true)
                        helper.strokeFragment.isTextEnabled = true
                    }
                    4 -> {
                        helper.backgroundFragment.clearColorSelection()
                        helper.backgroundFragment.setBlockEnabled(true)
                        helper.backgroundFragment.isTextEnabled = true
                    }
                }
            }
        }

        /**
         * Set enabled state for color/stroke/background fragments when one of their tabs is current.
         */
        fun setColorFragmentsEnabled(helper: Gallery2TextEditHelper, enabled: Boolean) {
            val position = helper.bottomPanel.vpFun.getCurrentItem()
            // All three colour fragments are switched together even though only one page is
            // visible: on page 3 the colour and background panels change too, while on pages 0, 1
            // or 5 the call does nothing.
            if (position == 2 || position == 3 || position == 4) {
                helper.colorFragment.setPanelEnabled(enabled)
                helper.strokeFragment.setPanelEnabled(enabled)
                helper.backgroundFragment.setPanelEnabled(enabled)
            }
        }

        fun hasTextEditing(helper: Gallery2TextEditHelper): Boolean {
            // True while a text is current or one was edited before, so it can stay true after the
            // selection is cleared.
            return helper.imgView.textView != null || helper.imgView.lastEditedTextView != null
        }

        fun setTouchEnabled(helper: Gallery2TextEditHelper, enabled: Boolean) {
            // Both touch paths are set together; with no bottom sheet behavior attached, only the
            // coordinator layout changes.
            helper.imageEditLayout.viewBinding.coordinatorLayout.canTouch = enabled
            helper.bottomSheetBehavior?.I = enabled
        }

        fun addTextStickerWithDefaults(helper: Gallery2TextEditHelper, text: IMGText? = null) {
            // The companion form always passes false, so the new sticker does not start in text
            // input.
            helper.addTextSticker(text, false)
        }

        fun logTextEvent(helper: Gallery2TextEditHelper, eventName: String) {
            // Events are dropped unless the editor's current edit type is TEXT; every logTextEvent
            // call in this class goes through this check.
            if (helper.editor.currentEditType == EditType.TEXT) {
                EditAnalytics.logEvent(eventName, emptyList())
            }
        }
    }

    // The panel closures call these on the helper itself.
    fun applyTextState() = applyTextState(this)
    fun hasTextEditing(): Boolean = hasTextEditing(this)
    // from says who adds the sticker: 2 a picked font or color, 3 the keyboard coming up, which
    // starts the new sticker in text input.
    fun addTextStickerWithDefaults(text: IMGText? = null, from: Int = 0) =
        if (from == 3) addTextSticker(text, true) else addTextStickerWithDefaults(this, text)
    fun setTouchEnabled(enabled: Boolean) = setTouchEnabled(this, enabled)
    fun logTextEvent(eventName: String) = logTextEvent(this, eventName)

    /**
     * The order matters: the sticker is created and given its text first, then the input panel
     * opens, the owner hears the new child count, and refreshPanel runs last so the tabs read the
     * state that results.
     */
    fun addTextSticker(text: IMGText?, initialInput: Boolean) {
        // forceHandled is set before the sticker is added, on every call.
        imgView.forceHandled = true
        // An EditEventDispatcher is installed only when the IMG view has no callback yet; an
        // existing one is kept.
        if (imgView.stickerCallback == null) {
            imgView.setCallBack(EditEventDispatcher(compositeEditView))
        }
        val sticker = imgView.addTextSticker()
        sticker.reset()
        // A null text becomes an empty IMGText, so the sticker always has a text object to style.
        sticker.imgText = text ?: IMGText("", -1)
        // The input panel always opens empty, even when text was given; initialInput becomes
        // editNow, which hides the new sticker at alpha 0 while typing.
        showInputText("", initialInput)
        // The count includes the sticker just added; nothing happens if no listener is set.
        onChildAdded?.invoke(imgView.getChildCount())
        refreshPanel()
    }

    /**
     * Used by applyFontToTextView for the style's typeface; read through a safe call there.
     */
    val textProvider by lazy(Gallery2TextEditHelperTextProviderClosure2)

    /**
     * Not synchronised (NONE), so the first access must come from the thread that uses the views.
     */
    val viewBinding: ImageLayoutEditBinding by lazy(LazyThreadSafetyMode.NONE) { imageEditLayout.viewBinding }

    /**
     * Inflated with no parent and not attached; the first read of bottomPanel inflates it, and
     * some caller has to place its root in a layout.
     */
    val bottomPanel: LayoutTextEditBottomSheetBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutTextEditBottomSheetBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    /**
     * Cleared by reset and exposed as currentView.
     */
    var stickerManager: ColorShowView? = null
    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
    /**
     * Shown by showInputText and hidden by hideInputPanel; left null, both just skip it.
     */
    var fragmentContainer: FragmentContainerView? = null
    /**
     * Shared with the drag hook in init so that a drag is logged once per gesture.
     */
    var textDragLogged     = false
    var pendingIndex       = 0
    /**
     * Read without checks in refreshPanel, reset and clearTrackHistory, which throw
     * UninitializedPropertyAccessException if they run first; onStickerShown checks colorFragment
     * only.
     */
    lateinit var fontFragment: FontFragment
    lateinit var colorFragment: ColorFragment
    /**
     * strokeFragment and backgroundFragment are further ColorFragment instances, one per colour
     * target, driven on pages 3 and 4.
     */
    lateinit var strokeFragment: ColorFragment
    lateinit var backgroundFragment: ColorFragment
    /**
     * Non-null only while an input fragment has been added; showInputText reuses it instead of
     * adding a second one.
     */
    var inputTextFragment: StickerEditCallbacks? = null
    lateinit var arrayFragment: ArrayFragment

    var bitmapProvider: (() -> Bitmap)? = null
    var rectProvider: (() -> RectF)? = null
    /**
     * Called from the delete path with the number of text stickers that remain once the deleted
     * one is gone.
     */
    var onChildCountChanged: ((count: Int) -> Unit)? = null
    var onChildAdded: ((childCount: Int) -> Unit)? = null
    var isEnabledProvider: (() -> Boolean)? = null

    /**
     * These writes go to static StickerConfiguration fields, so the most recently built helper's
     * values and drag hook win.
     */
    init {
        // Logs the text box drag once per gesture: state 2 marks it as logged, states 1 and 3 reset it.
        StickerConfiguration.dragHelperTrack = { state ->
            when (state) {
                // Trace: states 2, 2, 3 log once at the first 2; state 3 then finds the flag set,
                // logs nothing and clears it. A bare 1 or 3 with no 2 before it logs at once.
                2 -> { if (!textDragLogged) { logTextEvent(this, "edit_text__textbox_drag_1"); textDragLogged = true } }
                1, 3 ->
                    { if (!textDragLogged) { logTextEvent(this, "edit_text__textbox_drag_1") }; textDragLogged = false }
            }
        }
        // With a texture size of 4096 this is 4096 × 1000 × 0.7 = 2867200; with a size of 0 it is
        // 2048 × 2048 × 0.7 = 2936012 after truncation.
        StickerConfiguration.minSize = maxBitmapPixels
        // This fallback (4096) differs from the one inside maxBitmapPixels, which uses 2048 × 2048
        // when the size is 0.
        val maxTextureSize = TextureUtils.maxTextureSize().let { if (it == 0) 4096 else it }
        StickerConfiguration.maxSize = maxTextureSize
        // The font is loaded while the helper is being built, before any text sticker is drawn.
        FontLoader.load(R.font.red_hat_medium, activity)

        // The default sticker text comes from a string resource, looked up through the app's
        // toast bridge, which may swap some strings for its own.
        StickerConfiguration.text = sessionStore.getString(2131886124)
    }

    /** The editor's IMGViewModel, scoped to [activity] (built by SwitchSupplier2 kind 25). */
    val viewModel: IMGViewModel by lazy { SwitchSupplier2(this, 25).invoke() as IMGViewModel }

    /**
     * Taken from the activity's ViewModelProvider, so the same FontViewModel is shared with other
     * users in that activity and survives configuration changes.
     */
    val imgViewModel: FontViewModel by lazy {
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).run { get(FontViewModel::class.java) }
    }

    /**
     * A getter, not a cached value: each read asks the composite edit view again.
     */
    val imgView get() = compositeEditView.getIMGView()
    val tempRect = Rect()

    /**
     * Handles the IMG view's sticker events for the tabs and the input panel; performSwipeDelete
     * also calls its onDeleteSticker directly.
     */
    val textStickerListener = object : StickerCallback {

        override fun onEditBegin() {}

        override fun onBoundsChanged(left: Float, top: Float, right: Float, bottom: Float) {}

        override fun onGestureStart() {}

        override fun onGestureEnd() {}

        override fun onDragEnd() {
            logTextEvent(this@Gallery2TextEditHelper, "edit_text__textbox_drag_2")
        }

        // The tabs are refreshed first, then the colour panels are disabled, since no text stays
        // selected.
        override fun onStickerDismissed() {
            refreshPanel()
            setColorFragmentsEnabled(this@Gallery2TextEditHelper, false)
        }

        override fun onStickerAdded(sticker: IMGSticker) {}

        override fun onStickerTouched(sticker: IMGSticker): Boolean {
            // Touching any sticker closes an open input panel before the touch goes on.
            hideInputPanel()
            return false
        }

        override fun onScaleBegin() {}

        override fun onScaleEnd() {}

        override fun onDeleteSticker(index: Any): Boolean {
            // The argument is cast, so a non-IMGTextSticker here throws ClassCastException.
            val selectedSticker = index as IMGTextSticker

            logTextEvent(this@Gallery2TextEditHelper, "edit_text__textbox_delete")

            setColorFragmentsEnabled(this@Gallery2TextEditHelper, false)

            hideInputPanel()

            refreshPanel()

            // The count is skipped entirely when the deleted view is an UncountedSticker or an
            // OnSimpleStateChangeListener.
            if (selectedSticker !is UncountedSticker && selectedSticker !is OnSimpleStateChangeListener)
                // The deleted sticker is still a child at this point, so it is left out by
                // identity: with children text A, text B (being deleted) and an image, the
                // listener gets 1.
                onChildCountChanged?.invoke(imgView.getChildCount().let { n -> var c = 0; for (i in 0 until n) if (imgView.getChildAt(i) is IMGTextSticker && imgView.getChildAt(i) !== selectedSticker) c++; c })

            // Returning true is what lets performSwipeDelete remove the view afterwards.
            return true
        }

        override fun onStickerShown(sticker: IMGSticker, isShowHelpBox: Boolean) {
            val stickerView = sticker as IMGTextSticker
            // The shown sticker's text is posted on the sticker_input_text bus channel whether or
            // not an input panel is open.
            LiveEventBus.get().with("sticker_input_text").post(stickerView.getImgText().text)

            // The sticker is hidden only when an input fragment is open and the style asks for
            // hideStickerOnEdit; with no provider or no style, it stays at alpha 1.
            if (inputTextFragment != null) {
                if (EditorConfig.fontProvider?.getStyle(activity)?.hideStickerOnEdit == true) {
                    setStickerAlpha(0f)
                } else {
                    setStickerAlpha(1f)
                }
            } else {
                setStickerAlpha(1f)
            }

            // This event can arrive before the tab fragments are assigned, so the tabs are
            // refreshed and enabled only once colorFragment exists.
            if (this@Gallery2TextEditHelper::colorFragment.isInitialized) {
                refreshPanel()
                setColorFragmentsEnabled(this@Gallery2TextEditHelper, true)
            }

            // onImageTapped fires only in draw type 1, with the help box shown and a sticker that
            // is an OnRotateListener.
            if (imgView.getDrawType() == 1 && isShowHelpBox && stickerView is OnRotateListener) onImageTapped()
        }

        override fun onInvalidate() {}

        override fun onStickerCopied(id: Long, sticker: IMGTextSticker) {
            logTextEvent(this@Gallery2TextEditHelper, "edit_text__textbox_copy")
        }

        override fun onTranslate(dx: Float, dy: Float) {}

        override fun onTextEdit(text: IMGText, imgStickerTextView: Any) {
            val sticker = imgStickerTextView as IMGTextSticker
            // LockedTextSticker edits are ignored. In draw type 0 the input panel opens with the
            // text, which must be non-null or the !! throws; other draw types clear the owner's
            // selection instead.
            if (sticker !is LockedTextSticker) {
                if (imgView.getDrawType() == 0) showInputText(text.text!!, false)
                else onSelectedChanged(false)
            }
        }
    }

    /**
     * The order matters: tab flags and track history are cleared while the fragments still exist,
     * and the input panel and keyboard close before the children are removed. The view then
     * returns to draw type 1, and onFinished runs last.
     */
    fun reset() {
        stickerManager = null
        logTextEvent(this, "edit_text__text_back")
        clearColorFragmentFlags()
        clearTrackHistory()
        hideInputPanel()
        KeyboardUtils.hideKeyboard(activity)
        imgView.let { view ->
            val tag = view.getEditTag()
            // Children are gathered first and removed afterwards, since removing inside the index
            // loop would shift the indices.
            val texts = mutableListOf<View>()
            for (i in 0 until view.getChildCount()) {
                val child = view.getChildAt(i)
                val childTag = child.tag as? Long
                // A child whose tag equals the edit tag is always removed; any other child goes
                // through getTextChildAt, so locked stickers and text stickers with text survive.
                val text = if (childTag == tag) child else getTextChildAt(i)
                text?.also { texts += it }
            }
            // onStickerRemoved is sent only for removed views that are both IMGSticker and
            // StickerData; nothing is sent when the IMG view has no callback.
            texts.forEach {view.removeView(it); view.stickerCallback?.let { h -> if (it is IMGSticker && it is app.dispatch.StickerData) h.onStickerRemoved(it) }}
            // The focus is cleared and the owner told, as TextEditHelper.finishEditing does.
            view.clearFocusAndNotify()
            view.setDrawType(1)
        }

        onFinished()
    }

    fun refreshPanel() {
        // A current text that is not a TextStickerView is treated here as no text.
        val textView = imgView.textView as? app.dispatch.TextStickerView
        val position = bottomPanel.vpFun.getCurrentItem()

        if (textView == null) {
            when (position) {
                1 -> if (fontFragment.isActive()) {
                    val emptyFont = FontManager.emptyFont
                    fontFragment.viewModel.setFont(emptyFont)
                }
                2 -> colorFragment.resetTextStyle()
                3 -> strokeFragment.resetTextStyle()
                4 -> backgroundFragment.resetTextStyle()
                5 -> if (arrayFragment.isActive()) arrayFragment.selectPosition(1)
            }
        } else {
            when (position) {
                1 -> {
                    val imgText = textView.imgText
                    // An empty or null typeface name falls back to FontManager.defaultFont's name.
                    val typeFaceName = imgText.typeFaceName?.takeIf { it.isNotEmpty() }
                        ?: FontManager.defaultFont.name
                    // Only the first font category is searched; if no font there has that name,
                    // the font tab keeps its selection.
                    FontManager.getFontCategories().firstOrNull()?.fonts?.firstOrNull { it.name == typeFaceName }
                        ?.let { fontFragment.viewModel.setFont(it) }
                }
                2 -> colorFragment.updateTextColor(textView.imgText)
                3 -> strokeFragment.updateTextColor(textView.imgText)
                4 -> backgroundFragment.updateTextColor(textView.imgText)
                5 -> {
                    val imgText = textView.imgText
                    if (arrayFragment.isActive()) {
                        // Letter spacing is shown doubled: a textSpacing of 0.5 sets the slider to
                        // 1.0, and line spacing is passed as a float.
                        arrayFragment.viewBinding.colorFunctionView.updateProgress(imgText.textSpacing * 2f, imgText.lineSpacing.toFloat(), true)
                        arrayFragment.selectPosition(imgText.textAlignment)
                    }
                }
            }
        }

        // The pager position is read again, and pages 2 to 4 refresh their adapters whether or not
        // a text was found.
        when (bottomPanel.vpFun.getCurrentItem()) {
            2 -> colorFragment.refreshIfAdded()
            3 -> strokeFragment.refreshIfAdded()
            4 -> backgroundFragment.refreshIfAdded()
        }
    }

    /**
     * Reverses the isTextEnabled flags that applyTextState turns on for pages 2 to 4.
     */
    fun clearColorFragmentFlags() {
        colorFragment.isTextEnabled = false
        strokeFragment.isTextEnabled = false
        backgroundFragment.isTextEnabled = false
    }

    fun clearTrackHistory() {
        colorFragment.trackHelper.trackedFragments.clear()
        strokeFragment.trackHelper.trackedFragments.clear()
        backgroundFragment.trackHelper.trackedFragments.clear()
        arrayFragment.fragmentTrackHelper.trackedFragments.clear()
        // Besides emptying the four track sets, the font fragment is marked initialized.
        fontFragment.initialized = true
    }

    /**
     * Returns the child if reset should remove it: null for a LockedTextSticker or a
     * TextStickerView with non-empty text, and the child itself for an empty text sticker or any
     * other view.
     */
    fun getTextChildAt(index: Int): View? {
        return imgView.getChildAt(index).let { child ->
            val isTextEdit = child is LockedTextSticker
            if (isTextEdit) {
                return null
            }
            // The helper's text stickers (imgView.addTextSticker) are TextStickerViews, as in refreshPanel.
            val isSticker = child as? app.dispatch.TextStickerView
            if (isSticker != null) {
                val text = isSticker.imgText?.text
                val textContent = text?.takeIf { it.isNotEmpty() }
                if (textContent == null) {
                    child
                } else {
                    null
                }
            } else {
                child
            }
        }
    }

    /**
     * Any exception is printed and dropped, so callers see no failure. setTextHolder runs on every
     * call, even when an existing fragment is reused.
     */
    fun showInputText(text: String, editNow: Boolean) {
        try {
            fragmentContainer?.setVisibility(View.VISIBLE)
            if (inputTextFragment == null) {
                val newFragment = StickerEditCallbacks.newInstance(text)
                newFragment.setEditNow(editNow)
                // Closing the fragment hides the panel, shows the sticker again and forgets the
                // fragment, so the next call builds a new one.
                newFragment.setOnDismiss {
                    hideInputPanel()
                    setStickerAlpha(1f)
                    inputTextFragment = null
                }
                newFragment.setOnDismissCallback {
                    setStickerAlpha(1f)
                }
                inputTextFragment = newFragment
                try {
                    val fragmentManager = activity.getSupportFragmentManager()
                    val transaction = fragmentManager.beginTransaction()
                    // The activity's layout must contain image_fragment_container_view; if the add
                    // fails, the reference is cleared, but the alpha below is still set.
                    transaction.add(R.id.image_fragment_container_view, checkNotNull(inputTextFragment).getFragment(), null)
                    transaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                    inputTextFragment = null
                }
            }
            // editNow always hides the sticker. Otherwise it stays visible only if the font
            // provider returns keepStickerVisible true; a missing provider hides it.
            if (editNow) {
                setStickerAlpha(0f)
            } else {
                if (EditorConfig.fontProvider?.keepStickerVisible() == true) {
                    setStickerAlpha(1f)
                } else {
                    setStickerAlpha(0f)
                }
            }
            inputTextFragment?.setTextHolder(imgView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The IMG view itself is kept at alpha 1; only the current text sticker gets alpha. With alpha
     * 0 and three text stickers, the selected one vanishes and the other two stay fully shown.
     */
    fun setStickerAlpha(alpha: Float) {
        try {
            imgView.setAlpha(1f)
            for (i in 0 until imgView.getChildCount()) {
                val child = imgView.getChildAt(i)
                val sticker = child as? IMGTextSticker
                if (sticker != null) {
                    if (child == imgView.textView) {
                        sticker.setAlpha(alpha)
                    } else {
                        sticker.setAlpha(1f)
                    }
                }
            }
            imgView.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The typeface may be null when no provider or style exists, and the text colour is always the
     * unselected tab colour.
     */
    fun applyFontToTextView(textView: TextView) {
        val style = textProvider?.getStyle(textView.getContext())
        val fontResId = style?.typeface
        textView.setTypeface(fontResId)
        val unselectedColor = ContextCompat.getColor(textView.getContext(), R.color.image_tab_unselected)
        textView.setTextColor(unselectedColor)
    }

    /**
     * With no fragment open, only the system UI flags change and the container is hidden; any
     * exception is printed and dropped.
     */
    fun hideInputPanel() {
        try {
            val decorView = activity.getWindow()?.getDecorView()
            // Immersive sticky, layout fullscreen and hidden navigation bar.
            decorView?.setSystemUiVisibility(5122)
            inputTextFragment?.withFragment { fragment ->
                val transaction = activity.getSupportFragmentManager().beginTransaction()
                transaction.remove(fragment)
                transaction.commitAllowingStateLoss()
            }
            fragmentContainer?.setVisibility(View.GONE)
            inputTextFragment = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // What Gallery2TextManager.configureTextEditPanel hands the helper: the panel's close button
    // (closeCallback), the input panel showing or not (visibilityCallback), done with or without
    // keeping the text (doneCallback), cancel, and the current tab changing (changeCallback).
    var closeCallback: (() -> Unit)? = null
    var visibilityCallback: ((Boolean) -> Unit)? = null
    var doneCallback: ((Boolean) -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var changeCallback: ((Int) -> Unit)? = null

    /**
     * Asked before the editor closes while the edited sticker still has text (ClickDispatcher2
     * kind 24); returning true keeps the editor open. Nothing sets it yet.
     */
    var exitCallback: (() -> Boolean)? = null

    // The short names the decompiled panel closures use for the members above:
    // d the composite edit view, j().d the sheet's pager, n() closing the input panel, q(alpha)
    // the sticker alpha and y the input fragment, as in showInputText's dismiss callback.
    val d: CompositeEditView get() = compositeEditView
    /**
     * A new PanelPager wrapper is built on each call around the same pager.
     */
    fun j() = PanelPager(bottomPanel.vpFun)
    fun n() = hideInputPanel()
    fun q(alpha: Float) = setStickerAlpha(alpha)
    var y: StickerEditCallbacks?
        get() = inputTextFragment
        set(value) { inputTextFragment = value }

    /** The sheet's pager under the short name j().d. */
    class PanelPager(@JvmField val d: ViewPager2)

    /** The composite edit view's top padding, so overlays line up with the edit view. */
    var topPadding = 0

    /** The text sticker being edited, if any. */
    fun currentTextSticker(): IMGTextSticker? = imgView.textView as? IMGTextSticker

    /** The view shown over the image while the panel is used: the colour loupe, once made. */
    val currentView: ColorShowView? get() = stickerManager

    /**
     * Registered on the composite edit view (its listeners) while the text editor is open: turns
     * the view's sticker events into the panel's events ([viewModel]).
     */
    val callback = object : app.callback.StickerCallback<app.dispatch.StickerData> {
        override fun onInteractionStart() {}
        override fun onStickerSelected(sticker: app.dispatch.StickerData?) {
            // Live data setValue must run on the main thread, so these events are expected on it.
            panelState.selectedSticker.value = sticker
        }
        override fun onStickerChanged() {
            panelState.textChanged.value = true
        }
        override fun onTextEdited(text: IMGText, sticker: app.sticker.Sticker) {
            // A missing text or typeface name is posted as an empty string, never null.
            panelState.viewTapEvent.value = Pair(text.text ?: "", text.typeFaceName ?: "")
        }
        override fun onGestureStart() {
            // editingState is true from gesture start to gesture end.
            panelState.editingState.value = true
        }
        override fun onGestureEnd() {
            panelState.editingState.value = false
        }
        override fun shouldConsumeSticker(sticker: app.dispatch.StickerData?): Boolean = false
        override fun onStickerHold(time: Long, sticker: app.dispatch.StickerData) {}
        override fun onBoundsChanged(left: Float, top: Float, right: Float, bottom: Float) {}
        override fun onStickerDeselected() {
            panelState.selectedSticker.value = null
        }
        override fun onEditCommitted() {
            // Every content change posts true again; MutableLiveData.setValue notifies observers
            // even when the value is unchanged.
            panelState.textChanged.value = true
        }
        override fun onEditCleared() {
            panelState.textChanged.value = true
        }
        override fun onPositionChanged(x: Float, y: Float) {}
        override fun onStickerAdded(sticker: app.dispatch.StickerData?, enabled: Boolean) {
            panelState.textChanged.value = true
        }
        override fun onStickerRemoved(sticker: app.dispatch.StickerData?): Boolean {
            panelState.textChanged.value = true
            return true
        }
    }

    /** The panel's events, observed by Gallery2TextManager on the activity. */
    class PanelState {
        /**
         * Only editingState, selectedSticker, textChanged and viewTapEvent are written in this
         * class.
         */
        val editingState = androidx.lifecycle.MutableLiveData<Boolean>()
        val selectedSticker = androidx.lifecycle.MutableLiveData<View?>()
        val textChanged = androidx.lifecycle.MutableLiveData<Boolean>()
        val bottomSheetState = androidx.lifecycle.MutableLiveData<Int>()
        // (text, typeface name) of a tapped text; GUESS: the second value is the typeface name.
        val viewTapEvent = androidx.lifecycle.MutableLiveData<Pair<String, String>>()
        val decoChanged = androidx.lifecycle.MutableLiveData<Int>()
        val styleChanged = androidx.lifecycle.MutableLiveData<Int>()
        val swipeDelete = androidx.lifecycle.MutableLiveData<View>()
        val panelChanged = androidx.lifecycle.MutableLiveData<Int>()
    }

    /**
     * One PanelState per helper, returned by viewModel() (the function, not the viewModel
     * property).
     */
    private val panelState = PanelState()
    fun viewModel(): PanelState = panelState

    /** The bottom sheet's own views: its root, pager and tabs. */
    class PanelViews(val root: View, val viewPager: ViewPager2, val tabLayout: me.selnotec.imaging.widget.IMGTabLayout)
    /**
     * A new wrapper is built on each call, over the same bottomPanel views.
     */
    fun views() = PanelViews(bottomPanel.rootView, bottomPanel.vpFun, bottomPanel.imgTabLayout)

    /** The editor screen's sheet container and its done and close buttons. */
    class Panels(val sheetContainer: android.view.ViewGroup, val doneButton: View, val closeButton: View)
    /**
     * Caches the views made by panels(), so later calls return them without adding them again.
     */
    private var panelViews: Panels? = null

    // Made once and added to the edit layout's CoordinatorLayout: a top bar with close and done,
    // and the bottom sheet container with its ViewPagerBottomSheetBehavior.
    fun panels(): Panels = panelViews ?: run {
        val coordinator = viewBinding.coordinatorLayout
        // At density 2.0 the buttons and top bar are 96 px with 24 px padding.
        val size = (48 * activity.resources.displayMetrics.density).toInt()
        val padding = size / 4
        val topBar = android.widget.FrameLayout(activity)
        val closeButton = android.widget.ImageView(activity).apply {
            setImageResource(R.drawable.ic_baseline_close_24)
            setPadding(padding, padding, padding, padding)
        }
        val doneButton = android.widget.ImageView(activity).apply {
            setImageResource(R.drawable.ic_check_circle)
            setPadding(padding, padding, padding, padding)
        }
        topBar.addView(closeButton, android.widget.FrameLayout.LayoutParams(size, size, android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL))
        topBar.addView(doneButton, android.widget.FrameLayout.LayoutParams(size, size, android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL))
        coordinator.addView(topBar, androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT, size).apply { gravity = android.view.Gravity.TOP })
        val sheetContainer = android.widget.FrameLayout(activity)
        coordinator.addView(sheetContainer, androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The sheet container is full width and sized to its content, and
            // ViewPagerBottomSheetBehavior controls it inside the coordinator.
            behavior = ViewPagerBottomSheetBehavior<View>()
        })
        // The views are cached before being returned, so later calls skip creating them again.
        Panels(sheetContainer, doneButton, closeButton).also { panelViews = it }
    }

    // While a text is edited the other texts are shown; otherwise every text is shown in full.
    // GUESS: what "ref content" means (the texts around the one being typed).
    fun showRefContentInText(show: Boolean) = setStickerAlpha(if (show) 1f else 0f)

    /**
     * A null or non-text view closes the input panel; a text sticker opens it with its text (empty
     * if missing). The tabs are refreshed either way.
     */
    fun onStickerViewTapped(view: View?) {
        val sticker = view as? IMGTextSticker
        if (sticker == null) {
            hideInputPanel()
        } else {
            showInputText(sticker.getImgText()?.text ?: "", false)
        }
        refreshPanel()
    }

    fun notifyDataSetChanged(changed: Boolean) {
        // A false argument does nothing.
        if (changed) refreshPanel()
    }

    fun setBottomSheetState(state: Int) {
        // Does nothing when no behavior is attached.
        bottomSheetBehavior?.setState(state)
    }

    /**
     * With no current text, a new sticker gets the tapped text and typeface; otherwise only the
     * input panel opens with the text, and the typeface name is not used.
     */
    fun handleViewTap(text: String, typeFaceName: String) {
        val textView = imgView.textView
        if (textView == null) {
            addTextSticker(IMGText(text, -1).apply { this.typeFaceName = typeFaceName }, false)
        } else {
            showInputText(text, false)
        }
    }

    /**
     * Pages 2 to 4 only refresh their adapters; any other position falls back to a full
     * refreshPanel.
     */
    fun refreshCurrentDecoAdapter(position: Int) {
        when (position) {
            2 -> colorFragment.refreshIfAdded()
            3 -> strokeFragment.refreshIfAdded()
            4 -> backgroundFragment.refreshIfAdded()
            else -> refreshPanel()
        }
    }

    fun performSwipeDelete(view: View) {
        // Views that are not IMGTextSticker are ignored.
        val sticker = view as? IMGTextSticker ?: return
        // The delete handling (logging, closing the panel, counting) runs while the sticker is
        // still a child, then the sticker is removed.
        if (textStickerListener.onDeleteSticker(sticker)) {
            imgView.removeView(sticker)
        }
    }

    /** Opens the sheet, on the given tab if one is given. */
    fun showPanel(position: Int?, animate: Boolean) {
        // A null position leaves the page as it is; visibilityCallback gets true even when no
        // behavior is attached.
        position?.let { bottomPanel.vpFun.setCurrentItem(it, animate) }
        bottomSheetBehavior?.setState(3)
        visibilityCallback?.invoke(true)
    }

    /**
     * Closes the input panel and drops the owner's callbacks and the sheet behavior.
     */
    fun release() {
        hideInputPanel()
        closeCallback = null
        visibilityCallback = null
        doneCallback = null
        cancelCallback = null
        changeCallback = null
        bottomSheetBehavior = null
        // The static drag hook is replaced with a no-op so it no longer refers to this helper; the
        // other StickerConfiguration values are kept.
        StickerConfiguration.dragHelperTrack = { }
    }
}
