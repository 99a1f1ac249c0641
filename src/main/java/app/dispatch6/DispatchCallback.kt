package app.dispatch6

import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

import app.cache.util.ColorResolver
import com.lanbetec.photoeditor.view.ConfirmAction
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import crashlytics.ReportCoordinator
import crashlytics.SessionReport
import dialogs.DialogButtonListener
import fonts.FontLoader
import app.exo.util.ExoListenerSet as LegacyEventDispatcher
import mapping.MappedValue
import mapping.MappingSource
import app.media.util.MediaListenerSet as EventDispatcher
import playback.PlayerErrorListener
import utils.DensityUtils

import java.io.File
import java.util.Objects

/**
 * Shared callback object; [index] selects which captured action [target] is used for.
 */
class DispatchCallback(
    @JvmField val target: Any?,
    @JvmField val index: Int,
) : com.my.target.a_2.b_2,
    SuccessContinuation<com.google.firebase.remoteconfig.internal.b_2, ConfigFetchHandler.a_2>,
    com.google.common.base.Function<MappedValue, MappedValue>,
    androidx.compose.ui.graphics.colorspace.h_2,
    EventDispatcher.Event<Any>,
    DialogButtonListener,
    LegacyEventDispatcher.Event<Any>,
    TabLayoutMediator.TabConfigurationStrategy,
    Continuation<SessionReport, Boolean> {

    /**
     * Stores the error as target with index 13, which has no branch of its own in invoke and so
     * reaches the else branch that reports it through onPlayerError.
     */
    constructor(event: PlayerErrorListener.Event, error: PlaybackException) : this(error, 13)

    override fun a(state: Boolean) {
        val owner = target as com.my.target.r0_2
        // Only null checks of the involved objects remain here.
        if (state) {
            Objects.requireNonNull(owner.g.a)
        } else {
            Objects.requireNonNull(owner)
        }
    }

    override fun apply(input: MappedValue?): MappedValue? {
        Objects.requireNonNull(target as MappingSource)
        return input
    }

    override fun then(result: com.google.firebase.remoteconfig.internal.b_2?): Task<ConfigFetchHandler.a_2> {
        return Tasks.forResult(target as ConfigFetchHandler.a_2)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val helper = target as BlurEffectHelper
        val textView = TextView(helper.activity)
        val titles: List<String> = helper.tabTitles
        // Position indexes tabTitles directly, so a tab count larger than the title list throws
        // IndexOutOfBoundsException.
        textView.setText(titles[position])
        textView.setTextSize(14.0f)
        val measureText = textView.paint.measureText(titles[position])
        val activity: EditorActivity = helper.activity
        // Measured title width plus twice the 2 dp value, so the text is not clipped at the tab
        // edges.
        val tabWidth = measureText + DensityUtils.dpToPx(activity, 2.0f) * 2
        // -2 is WRAP_CONTENT; the width is replaced right after with the measured width.
        textView.layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        val width = tabWidth.toInt()
        textView.layoutParams.width = width
        // 17 is Gravity.CENTER.
        textView.gravity = 17
        textView.typeface = FontLoader.load(2131296258, textView.context)
        textView.setTextColor(ColorResolver.getColor(textView.context, 2131099887))
        tab.setCustomView(textView)

        // Params are read back after setCustomView and assigned again, which applies the width and
        // the 34 dp side margins to the attached view.
        val customView = tab.customView as TextView
        val params = customView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = width
        params.height = -2
        params.leftMargin = DensityUtils.dpToPx(activity, 34.0f)
        params.rightMargin = DensityUtils.dpToPx(activity, 34.0f)
        customView.layoutParams = params
    }

    override fun onClick(view: View, dialog: Dialog) {
        (target as ConfirmAction).invoke()
        // The action runs first; if it throws, the dialog is not dismissed.
        dialog.dismiss()
    }

    /**
     * Only 7, 8, 9 and 11 have their own branches; any other index treats target as a
     * PlaybackException, so a mismatched index fails with ClassCastException.
     */
    override fun invoke(listener: Any) {
        when (index) {
            7 -> {
                val playerListener = listener as Player.Listener
                androidx.media3.exoplayer.C_2.h0
                playerListener.onPlaybackParametersChanged((target as androidx.media3.exoplayer.V_2).o)
            }
            8 -> {
                (listener as Player.Listener).onVideoSizeChanged(target as VideoSize)
            }
            9 -> {
                val transformerListener = listener as androidx.media3.transformer.Q_2.c_2
                val transformer = target as androidx.media3.transformer.Q_2
                // Throws NullPointerException when t is null, before the listener is called.
                val current = transformer.t!!
                transformerListener.a(current, transformer.q.a())
            }
            11 -> {
                (listener as com.google.android.exoplayer2.Player.Listener)
                    .onPlaybackSuppressionReasonChanged((target as com.google.android.exoplayer2.V_2).m)
            }
            else -> {
                (listener as PlayerErrorListener).onPlayerError(target as PlaybackException)
            }
        }
    }

    override fun l(x: Double): Double {
        val params = target as androidx.compose.ui.graphics.colorspace.TransferParameters
        // Piecewise curve: power law at or above threshold d, linear below it. With gamma=2, a=1,
        // b=0, c=0.1, d=0.2, x=0.5 gives 0.25 and x=0.1 gives 0.01.
        return if (x >= params.d) Math.pow(
            params.a * x + params.b,
            params.gamma
        ) else x * params.c
    }

    override fun then(task: Task<SessionReport>): Boolean {
        Objects.requireNonNull(target as ReportCoordinator)
        val handled: Boolean
        if (task.isSuccessful) {
            val report = task.result
            Objects.requireNonNull(report)
            Log.isLoggable("FirebaseCrashlytics", 3)
            val file: File = report.getReportFile()
            // The return value does not depend on whether the report file could be deleted.
            if (file.delete()) {
                file.path
                Log.isLoggable("FirebaseCrashlytics", 3)
            } else {
                file.path
            }
            handled = true
        } else {
            task.exception
            handled = false
        }
        return handled
    }

    fun onViewClick(view: View, position: Int) {
        val owner = target as com.my.target.u_2
        // Clicks are ignored on disabled views and while no listener is set.
        if (view.isEnabled) {
            val listener = owner.s
            if (listener != null) {
                (listener as com.my.target.A_2.b_2).a(position)
            }
        }
    }
}
