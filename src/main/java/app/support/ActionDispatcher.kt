/*
 * Serves several unrelated UI callbacks from one object that holds a target and a kind number.
 * Each callback casts the target to the class it expects before acting on it. A target of another
 * class fails with a ClassCastException at that cast, so each instance must be registered only for
 * callbacks that match its target. Only the insets callback reads the kind number.
 */
package app.support

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.TextLayoutUtils
import org.greenrobot.eventbus.EventBus
import app.favorite.DebugModeEvent
import app.holder.AppHolder
import app.callbacks4.PlayerListener
import player.XPlayer
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.ActivityResult as ResultPayload
import screen.ScreenUtils
import resources.Strings
import app.util3.AppHelpers
import app.util5.InsetsUtils
import app.intent.ActivityHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.utils.FontManager
import me.selnotec.imaging.utils.FontCategory as Preset

// Left out, as the constructions pass kinds 9 and 16 (a dialog action and a review-flow completion):
// a (myTarget g5_2, r.a_2), invoke (media3/exoplayer2 player-listener internals C_2/V_2/c_2),
// handle (Crashlytics' analytics-connector deferred handler), l (Compose colour-space n_2/h_2),
// createHeartbeatInfo (Firebase heartbeat registrar lambda), onSuccess (FirebaseMessaging internals)
// and scaleTimestamp (exoplayer's FLAC binary-search seeker), with their interface sides.
// The ChangeNotifier.Listener side is gone too: app.notify.ChangeNotifier exists nowhere, and PlayerControlsHelper
// calls setControlsVisible on this class itself.
class ActionDispatcher : PlayerListener, ResultCallback<Any?>, OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Any?>, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Receiver of every callback; for example, setControlsVisible needs an XPlayer and onRefresh a
     * PrivateListFileFragment.
     */
    val target: Any
    // Selects the behaviour of the callbacks shared by several targets
    val type: Int

    constructor(target: Any, dispatchType: Int) {
        this.target = target
        this.type = dispatchType
    }

    /**
     * A released player returns at once, leaving both the controls and the bar colour untouched.
     * While the screen is locked, the normal controls are left alone: landscape toggles the whole
     * lock layout and portrait only the lock button. Showing anything restarts the auto-hide
     * timer, even when locked, and every call that gets past the release check resets the bar
     * colour.
     */
    fun setControlsVisible(visible: Boolean) {
        val b2 = target as XPlayer
        if (b2.isReleased) {
            return
        }
        if (b2.isScreenLocked) {
            if (ScreenUtils.isLandscape(b2.activity)) {
                b2.lockLayout.setVisibility(if (!visible) View.GONE else View.VISIBLE)
            } else {
                b2.lockButton.setVisibility(if (!visible) View.GONE else View.VISIBLE)
            }
        } else if (visible) {
            b2.showControls(true)
        } else {
            b2.showControls(false)
        }
        if (visible) {
            b2.resetHideTimer()
        }
        ActivityHelper.setBarColor(b2.activity, b2.activity.getColor(2131099762))
    }

    override fun onActivityResult(result: Any?) {
        val resultData = result as ResultPayload
        val nDefaultFlag: Int = StoryManagerActivity.DEFAULT_FLAG
        // -1 is Activity.RESULT_OK, so a cancelled or any other result is ignored; the handler
        // receives the returned intent, which may be null, together with false.
        if (resultData.resultCode == -1) {
            (target as StoryManagerActivity).handleStoryResult(resultData.data, false)
        }
    }

    /**
     * Labels the tab with the font category at the same index in FontManager's list; an index past
     * that list's end throws. The listed category names are replaced by localized strings, and any
     * other name is shown as it is. The label uses wrap-content size and text size 12, and
     * applyFontStyle styles it before it becomes the tab's view.
     */
    override fun onConfigureTab(p0: TabLayout.Tab, index: Int) {
        val b2 = target as FontFragment
        val textView = TextView(b2.requireContext())
        textView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
        val preset = FontManager.getFontCategories().get(index) as Preset
        var name: String = preset.name
        when (name) {
            "Art" -> name = Strings.getString(2131886939)
            "Other" -> name = Strings.getString(2131887492)
            "English" -> name = Strings.getString(2131886941)
            "Chinese" -> name = Strings.getString(2131886940)
            "Korean & Japanese" -> name = Strings.getString(2131886704)
            "Basic" -> name = Strings.getString(2131886189)
            "All" -> name = Strings.getString(2131886550)
            else -> name = preset.name
        }
        textView.setText(name)
        textView.setTextSize(12.0f)
        b2.applyFontStyle(textView)
        p0.setCustomView(textView)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val b2 = target
        // Kind 13 keeps the view's own left and right padding and needs a BaseActivity target.
        // Every other kind zeroes left and right and needs a PickMediumDialog target. Both return
        // the insets unchanged, so child views still receive them.
        when (this.type) {
            13 -> {
                val nType: Int = BaseActivity.TYPE
                val topInset = insets.getInsets(7).top
                val navigationBarHeight = InsetsUtils.getNavigationBarHeight(insets, b2 as BaseActivity<*>)
                view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), navigationBarHeight)
                return insets
            }
            else -> {
                view.setPadding(0, insets.getInsets(1).top, 0, InsetsUtils.getNavigationBarHeight(insets, (b2 as PickMediumDialog).activity))
                return insets
            }
        }
    }

    override fun onRefresh() {
        (target as PrivateListFileFragment).lazyLoad()
    }

    /**
     * The task's success is only logged. If the rating flag is not set, DebugModeEvent(true) is
     * posted and the info page opens with the target as its Context. Otherwise
     * DebugModeEvent(false) is posted and an analytics event is logged. The flag is cleared in
     * both cases.
     */
    override fun onComplete(task: Task<Any?>) {
        TextLayoutUtils.logBoolean("googleRate:流程结束", task.isSuccessful)
        if (!RateUtils.isRateShowing) {
            EventBus.getDefault().post(DebugModeEvent(true))
            RateUtils.showInfoPage(target as Context)
        } else {
            EventBus.getDefault().post(DebugModeEvent(false))
            AppHolder.app
            AppHelpers.logAnalyticsParam(AppHolder.app, "gprate", "action", "gprate_ok")
            AppHolder.app
        }
        RateUtils.isRateShowing = false
    }


}
