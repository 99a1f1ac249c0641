package gallery.hidepictures.photovault.lockgallery.biz.guide

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import prefs.PreferenceStore
import java.util.WeakHashMap

/**
 * The first-run guides of the home screen and the editor (the story guide, then the edit
 * guide). It keeps which guide is attached to which anchor view, whether a guide is showing, and
 * which guides the user has seen; once no guide is left the host gets [GuideEvent.SHOW_DIALOG]
 * and goes on with its start dialogs.
 */
object GuideHelper {

    /** What a guide tells its host. */
    enum class GuideEvent {
        /** No guide (more) to show: the host may show its dialogs. */
        SHOW_DIALOG,

        /** The story guide is due. */
        SHOW_STORY,

        /** A guide is on screen already; the request was dropped. */
        SHOWING_GUIDING,

        /** The user tapped through the edit guide: open the editor. */
        GO_EDIT,

        /** The user tapped through the story guide: open the stories. */
        GO_STORY
    }

    private const val KEY_STORY_GUIDE = "show_guide_story"
    private const val KEY_EDIT_GUIDE_SHOWN = "show_guide_editor"
    private const val KEY_EDIT_RED_DOT = "show_detail_editor_new"

    /** True while a guide is on screen. */
    @JvmStatic
    var isGuiding = false

    /** The same state under the names the listeners use; they are cleared with it. */
    @JvmField
    var isShowing = false

    @JvmField
    var isShowingGuide = false

    @JvmField
    val config: Lazy<AppConfig> = lazy { AppConfig.getInstance(App.getAppContext()) }

    @JvmField
    val settingsLazy: Lazy<AppConfig> = config

    /** Guide components by anchor view; the anchors are held weakly. */
    private val guides = WeakHashMap<View, Any>()

    @JvmStatic
    fun attachGuide(anchor: View, guide: Any) {
        guides[anchor] = guide
        setShowing(true)
    }

    @JvmStatic
    fun onGuideDismissed(anchor: View?) {
        if (anchor != null) guides.remove(anchor)
        setShowing(false)
    }

    @JvmStatic
    fun onGuideDismissed(helper: GuideHelper, anchor: View?) = helper.onGuideDismissed(anchor)

    /** Drops every guide, e.g. when the screen that showed them goes away. */
    @JvmStatic
    fun skipGuide() {
        guides.clear()
        setShowing(false)
    }

    private fun setShowing(showing: Boolean) {
        isGuiding = showing
        isShowing = showing
        isShowingGuide = showing
    }

    /** The story guide is done with, shown or switched off. */
    @JvmStatic
    fun markStoryGuideDone() {
        PreferenceStore.put(false, KEY_STORY_GUIDE)
    }

    /** The edit guide was shown; it is not shown again. */
    @JvmStatic
    fun markGuideShown() {
        PreferenceStore.put(true, KEY_EDIT_GUIDE_SHOWN)
    }

    /** The edit action keeps its "new" red dot until the user has opened the editor once. */
    @JvmStatic
    fun shouldShowEditRedDot(): Boolean = PreferenceStore.getBoolean(KEY_EDIT_RED_DOT, true)

    /** True when the [index]-th child of [recyclerView] is attached and fully on screen. */
    @JvmStatic
    fun isChildVisible(recyclerView: RecyclerView, index: Int): Boolean {
        val child = recyclerView.getChildAt(index) ?: return false
        if (!child.isShown) return false
        val rect = Rect()
        return child.getGlobalVisibleRect(rect) && rect.height() == child.height && rect.width() == child.width
    }

    /**
     * Moves on after a guide: while a guide is on screen the host hears SHOWING_GUIDING; when the
     * story guide is still due it hears SHOW_STORY; otherwise SHOW_DIALOG.
     */
    @JvmStatic
    fun showNextGuide(anchor: View?, activity: Activity?, callback: Any?) {
        val event = when {
            isGuiding -> GuideEvent.SHOWING_GUIDING
            activity == null || activity.isFinishing -> return
            PreferenceStore.getBoolean(KEY_STORY_GUIDE, true) -> GuideEvent.SHOW_STORY
            else -> GuideEvent.SHOW_DIALOG
        }
        notify(callback, event)
    }

    /**
     * Shows the story tip on [storyView] once: the first time the host hears SHOW_STORY and the
     * tip is marked seen; later it hears SHOW_DIALOG.
     */
    @JvmStatic
    fun showStoryTips(storyView: View, activity: Activity, callback: Any?) {
        if (activity.isFinishing || !storyView.isAttachedToWindow) {
            notify(callback, GuideEvent.SHOW_DIALOG)
            return
        }
        if (PreferenceStore.getBoolean(KEY_STORY_GUIDE, true)) {
            markStoryGuideDone()
            notify(callback, GuideEvent.SHOW_STORY)
        } else {
            notify(callback, GuideEvent.SHOW_DIALOG)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(callback: Any?, event: GuideEvent) {
        (callback as? (GuideEvent) -> Any?)?.invoke(event)
    }
}
