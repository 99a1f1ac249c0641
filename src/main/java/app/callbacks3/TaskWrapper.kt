package app.callbacks3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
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
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.Q_2

import com.google.android.exoplayer2.O_2
import com.google.android.exoplayer2.S_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryMusicBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.RatePromptUtils

import fonts.FontLoader
import utils.DensityUtils

import app.events.Analytics as AdHelper

import app.stats.AppSession

// One callback object; kind selects the behaviour of invoke(), the other callbacks all work on target.
class TaskWrapper(val target: Any, val kind: Int)
    : z0.i_2.a_2, y6.j_2.a_2, P0.j_2.h_2.a_2, s8.d_2, TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<Any?>, OnApplyWindowInsetsListener, Hc.a_2, com.google.android.gms.tasks.OnCompleteListener<Any?>, z0.f_2,
    w8.a_2, Q8.a_2.a_3<Any?>, A5.a_2.a_3, com.google.android.gms.tasks.Continuation<Any?, Any?> {
    /**
     * Kind 0 keeps only target; source and budget are dropped, and invoke() for this kind only
     * checks the listener's type.
     */
    constructor(source: E0.b_2.a_2, target: Any, budget: Long) : this(target, 0)

    /**
     * Kind 1 keeps the list itself as target.
     */
    constructor(source: E5.b_2.a_2, calendar: List<*>) : this(calendar, 1)

    override fun B(): Any? {
        return (target as z5.d_2).z()
    }

    override fun a(
        trackType: Int, trackGroup: TrackGroup, formatSupports: IntArray
    ): ImmutableList<Any> {
        val groups = ImmutableList.builder<Any>()
        // One entry per track in the group, so formatSupports must hold at least trackGroup.a
        // values.
        for (trackIndex in 0 until trackGroup.length) {
            val support = formatSupports[trackIndex]
            val parameters = target as P0.j_2.d_2
            groups.add(P0.j_2.b_2(trackType, trackGroup, trackIndex, parameters, support))
        }
        return groups.build()
    }

    override fun accept(value: Any) {
        val item = value as q1.d_2
        (target as ImmutableList.Builder<Any>).add(item)
    }

    override fun b(outState: Bundle) {
        (target as u8.a_2).a.b(outState)
    }

    override fun d(container: s8.q): Any? {
        return FirebaseMessagingRegistrar.a(target as s8.p_2, container)
    }

    override fun f(value: Any?) {
        GridMediaFileViewHolder.bindItem(target as GridMediaFileViewHolder, value as MediaItem2)
    }

    override fun h(provider: Q8.b_2<Any?>) {
        val crashlytics = target as v8.c_2
        Log.isLoggable("FirebaseCrashlytics", 3)
        val connector = provider.get() as v8.a_2
        crashlytics.b.set(connector)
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

    /**
     * Kinds 0 and 1 only cast the listener, 4 and 5 forward a field of target, and every other
     * kind, including 2 and 3, calls K with target. A listener or target of the wrong type for the
     * kind throws ClassCastException.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> {
                // this listener callback has no work to do
                listener as E0.b_2
            }
            1 -> {
                // this listener callback has no work to do
                listener as E5.b_2
            }
            4 -> {
                val playerListener = listener as androidx.media3.common.Player.Listener
                val playbackInfo = target as Q_2
                playerListener.onIsLoadingChanged(playbackInfo.g)
            }
            5 -> {
                (listener as S_2).Y((target as O_2).n)
            }
            else -> {
                (listener as S_2).K(target as com.google.android.exoplayer2.l_2)
            }
        }
    }

    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        // Only RESULT_OK reaches handleResultData; any other result code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            (target as StoryManagerActivity).handleStoryResult(result.data, true)
        }
    }

    override fun onComplete(task1: com.google.android.gms.tasks.Task<Any?>) {
        B8.e_2.i(
            "googleRate:流程结束",
            task1.isSuccessful
        )
        // The flag is cleared after both branches, so each rating flow starts from false.
        if (RatePromptUtils.isRateClicked) {
            if_.b_2.b().f(jd.u_2(false))
            AppSession.getInstance()
            AdHelper.logEvent(AppSession.getInstance(), "gprate", "action", "gprate_ok")
            AppSession.getInstance()
        } else {
            if_.b_2.b().f(jd.u_2(true))
            // target must be a Context on this path.
            RatePromptUtils.showCommentPrompt(target as Context)
        }
        RatePromptUtils.isRateClicked = false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Top value of inset type 1; the spacer takes exactly this height.
        val topInset = insets.getInsets(1).top
        val binding = (target as StorySelectMusicActivity).binding as ActivityStoryMusicBinding
        val spacer: View = binding.rlList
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
