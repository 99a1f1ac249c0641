package gallery.hidepictures.photovault.lockgallery.biz.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The bottom bar of the select mode of the album and file lists: one button per action. A click
 * goes to [onActionClick] with its [BottomActionType]; repeated taps within [CLICK_GUARD_MS] run
 * the action once. PIN and UNPIN show by the pinned state of the selected folders, EDIT and
 * RENAME only for a single selected item, and the MORE button can carry a red dot.
 */
class NormalBottomActionsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The actions of the bar. The order is the order of the ordinals that the handlers switch
     * on (0 share, 1 delete, 2 move, 5 pin, 6 unpin, 8 lock, 11 edit, 12 more).
     */
    enum class BottomActionType {
        SHARE,
        DELETE,
        MOVE,
        COPY,
        RENAME,
        PIN,
        UNPIN,
        FAVORITE,
        LOCK,
        UNLOCK,
        RESTORE,
        EDIT,
        MORE
    }

    var onActionClick: (BottomActionType) -> Unit = {}

    /** False for a short time after a click, so a double tap runs an action once. */
    var clickEnabled = true

    /** Whether the bar is shown; setting it shows or hides the whole bar. */
    var actionsVisible: Boolean
        get() = visibility == View.VISIBLE
        set(value) { visibility = if (value) View.VISIBLE else View.GONE }

    private val row = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val buttons = LinkedHashMap<BottomActionType, TextView>()
    private var redDot: View? = null
    private var singleSelected = false
    private var videoEditVisible = false

    /** The MORE button, the anchor of the more popup; null when the bar has no MORE action. */
    val moreView: View? get() = buttons[BottomActionType.MORE]

    init {
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setActions(DEFAULT_ACTIONS)
    }

    /** Puts one button per action of [actions] into the bar, in that order. */
    fun setActions(actions: List<BottomActionType>) {
        row.removeAllViews()
        buttons.clear()
        for (type in actions) {
            val button = TextView(context).apply {
                text = type.name.lowercase().replaceFirstChar { it.uppercase() }
                gravity = Gravity.CENTER
                setPadding(0, PADDING, 0, PADDING)
                setOnClickListener { dispatch(type) }
            }
            row.addView(button, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            buttons[type] = button
        }
        updateSingleActions()
    }

    private fun dispatch(type: BottomActionType) {
        if (!clickEnabled) return
        clickEnabled = false
        try {
            onActionClick.invoke(type)
        } finally {
            postDelayed({ clickEnabled = true }, CLICK_GUARD_MS)
        }
    }

    /** Folder selections: pin/unpin and move apply to folders; share and edit do not. */
    fun showFolderActions() = setActions(FOLDER_ACTIONS)

    /** File selections: share and edit apply to files; pin/unpin only to folders. */
    fun showMediaActions() = setActions(MEDIA_ACTIONS)

    fun setActionVisible(type: BottomActionType, visible: Boolean) {
        buttons[type]?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Single-item actions (edit, rename) work only when exactly one item is selected. */
    fun setSingleSelected(single: Boolean) {
        singleSelected = single
        updateSingleActions()
    }

    fun setVideoEditVisible(visible: Boolean) {
        videoEditVisible = visible
        updateSingleActions()
    }

    private fun updateSingleActions() {
        buttons[BottomActionType.RENAME]?.isEnabled = singleSelected
        buttons[BottomActionType.EDIT]?.isEnabled = singleSelected
    }

    /** Shows or hides the red dot on the MORE button. */
    fun setRedDotVisible(visible: Boolean) {
        val more = buttons[BottomActionType.MORE] ?: return
        if (visible && redDot == null) {
            val dot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.RED)
                }
            }
            addView(dot, LayoutParams(DOT_SIZE, DOT_SIZE))
            redDot = dot
            more.post {
                dot.x = more.x + more.width / 2f + DOT_SIZE
                dot.y = more.y + PADDING / 2f
            }
        }
        redDot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * PIN shows while any selected folder is not pinned, UNPIN when all of them are; with no
     * folder selected both are hidden.
     */
    fun updatePinFolderState(folders: List<String>) {
        if (folders.isEmpty()) {
            setActionVisible(BottomActionType.PIN, false)
            setActionVisible(BottomActionType.UNPIN, false)
            return
        }
        val pinned = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getStringSet(PINNED_FOLDERS_KEY, emptySet()) ?: emptySet()
        val allPinned = folders.all { it in pinned }
        setActionVisible(BottomActionType.PIN, !allPinned)
        setActionVisible(BottomActionType.UNPIN, allPinned)
    }

    /** MOVE is disabled while the selection holds only empty folders. */
    fun updateMoveFolderState(onlyEmptyFolders: Boolean) {
        buttons[BottomActionType.MOVE]?.isEnabled = !onlyEmptyFolders
    }

    /** PIN shows while some selected folder is unpinned, UNPIN otherwise. */
    fun setPinEnabled(hasUnpinned: Boolean) {
        setActionVisible(BottomActionType.PIN, hasUnpinned)
        setActionVisible(BottomActionType.UNPIN, !hasUnpinned)
    }

    fun setMoveEnabled(enabled: Boolean) {
        buttons[BottomActionType.MOVE]?.isEnabled = enabled
    }

    fun beGone() {
        visibility = View.GONE
    }

    companion object {
        /** Unused value that the decompiled listeners read before they act. */
        @JvmField
        var flags = 0

        const val CLICK_GUARD_MS = 500L
        private const val PADDING = 24
        private const val DOT_SIZE = 16
        private const val PREFS_NAME = "Prefs"
        private const val PINNED_FOLDERS_KEY = "pinned_folders"

        val FOLDER_ACTIONS = listOf(
            BottomActionType.DELETE,
            BottomActionType.MOVE,
            BottomActionType.PIN,
            BottomActionType.UNPIN,
            BottomActionType.LOCK,
            BottomActionType.MORE
        )

        val MEDIA_ACTIONS = listOf(
            BottomActionType.SHARE,
            BottomActionType.DELETE,
            BottomActionType.MOVE,
            BottomActionType.LOCK,
            BottomActionType.EDIT,
            BottomActionType.MORE
        )

        val DEFAULT_ACTIONS = listOf(
            BottomActionType.SHARE,
            BottomActionType.DELETE,
            BottomActionType.MOVE,
            BottomActionType.PIN,
            BottomActionType.UNPIN,
            BottomActionType.LOCK,
            BottomActionType.EDIT,
            BottomActionType.MORE
        )
    }
}
