package app.callbacks3

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryMusicBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils

import fonts.FontLoader
import utils.DensityUtils

import app.events.Analytics as AdHelper

import app.stats.AppSession
import app.callbacks.TextLayoutUtils
import app.favorite.DebugModeEvent
import org.greenrobot.eventbus.EventBus

// One callback object; kind selects the behaviour of invoke(), the other callbacks all work on target.
// Left out, as no app code constructs this class (its two callers, DebugPrefs.parseFrames and the
// Pangle DispatchRunnable, are a media3 copy and a kept-out SDK file): B, a, accept, b, d, h and
// invoke (obfuscated media3/exoplayer2 track-selection, cue, player-listener internals, Firebase
// Messaging and Crashlytics registrar lambdas), the two constructors over obfuscated E0/E5 types,
// and the obfuscated sides z0/y6/P0/s8/Hc/w8/Q8/A5, declared nowhere here; f stays as a plain member.
// onComplete's obfuscated log and event-bus calls (B8.e_2.i, if_.b_2.b().f(jd.u_2(..))) are written
// with the names its twin, app.support.ActionDispatcher.onComplete, uses.
class TaskWrapper(val target: Any, val kind: Int)
    : TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Any?>, OnApplyWindowInsetsListener, com.google.android.gms.tasks.OnCompleteListener<Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?> {
    fun f(value: Any?) {
        (target as GridMediaFileViewHolder).onBind(value as MediaItem2)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val helper = target as BlurEffectHelper
        val txtTab = TextView(helper.activity)
        val titles: List<String> = helper.tabTitles
        txtTab.text = titles[position]
        txtTab.textSize = 14F
        val measureText = txtTab.paint.measureText(titles[position])
        val activity: EditorActivity = helper.activity
        // Text width plus 2dp on each side; e.g. 80px of text at density 2 gives 80 + 4 * 2 =
        // 88px.
        val txtWidth = measureText + DensityUtils.dpToPx(activity, 2F) * 2
        txtTab.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        // Truncated to whole pixels; 88.7 becomes 88.
        val width = txtWidth.toInt()
        txtTab.layoutParams.width = width
        txtTab.gravity = Gravity.CENTER
        txtTab.typeface = FontLoader.load(2131296258, txtTab.context)
        txtTab.setTextColor(
            ContextCompat.getColor(
                txtTab.context,
                2131099885
            )
        )
        // setCustomView also refreshes the tab's view when it has one.
        tab.setCustomView(txtTab)

        // Replaces the earlier params: same width, wrap-content height and 34dp margins on both
        // sides.
        val item = tab.customView as TextView
        val marginParams = item.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.width = width
        marginParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        marginParams.leftMargin = DensityUtils.dpToPx(activity, 34f)
        marginParams.rightMargin = DensityUtils.dpToPx(activity, 34f)
        item.layoutParams = marginParams
    }

    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        // Only RESULT_OK reaches handleResultData; any other result code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            (target as StoryManagerActivity).handleStoryResult(result.data, true)
        }
    }

    override fun onComplete(task1: com.google.android.gms.tasks.Task<Any?>) {
        TextLayoutUtils.logBoolean(
            "googleRate:流程结束",
            task1.isSuccessful
        )
        // The flag is cleared after both branches, so each rating flow starts from false.
        if (RateUtils.isRateShowing) {
            EventBus.getDefault().post(DebugModeEvent(false))
            AppSession.getInstance()
            AdHelper.logEvent(AppSession.getInstance(), "gprate", "action", "gprate_ok")
            AppSession.getInstance()
        } else {
            EventBus.getDefault().post(DebugModeEvent(true))
            // target must be a Context on this path.
            RateUtils.showInfoPage(target as Context)
        }
        RateUtils.isRateShowing = false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Top value of inset type 1; the spacer takes exactly this height.
        val topInset = insets.getInsets(1).top
        val binding = (target as StorySelectMusicActivity).binding as ActivityStoryMusicBinding
        val spacer: View = binding.separatorView
        val layoutParams = spacer.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = topInset
        spacer.layoutParams = layoutParams
        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val successful = task.isSuccessful
        val completionSource = target as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        // A failed task whose exception is null leaves completionSource unset.
        if (successful) {
            completionSource.setResult(task.result)
        } else if (task.exception != null) {
            completionSource.setException(task.exception!!)
        }
        return null
    }
}
