package app.support

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.colorspace.h_2
import androidx.compose.ui.graphics.colorspace.n_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.V_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ads.glue.AdsCallbackAdapter
import app.analytics.AnalyticsListener
import app.breadcrumbs.LogTarget
import app.callbacks.TextLayoutUtils
import app.common.Handle
import app.components.ComponentCreator
import app.components.ComponentLookup
import app.components.QualifiedKey
import app.connector.AnalyticsBridge
import app.crash.AnalyticsProxy
import com.google.firebase.inject.Deferred as DeferredValue
import com.google.firebase.inject.Provider as ValueFuture
import app.dispatch5.MoveOpHandler
import org.greenrobot.eventbus.EventBus
import app.favorite.DebugModeEvent
import app.firebase.AppInstance
import app.holder.AppHolder
import app.media.ListenerGroup
import app.media.MediaUtil
import app.metadata.Metadata
import app.notify.ChangeNotifier
import app.callbacks4.PlayerListener
import player.XPlayer
import app.receiver.TimedEventReceiver
import androidx.activity.result.ActivityResultCallback as ResultCallback
import androidx.activity.result.ActivityResult as ResultPayload
import screen.ScreenUtils
import app.seeking.BinarySeeker
import app.seeking.StreamInfo
import resources.Strings
import app.ui.RateClickListener
import app.useragent.HeartbeatPublisher
import app.util3.AppHelpers
import app.util5.InsetsUtils
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.messaging.FirebaseMessaging
import com.my.target.g5_2
import com.my.target.r
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.RateUtils
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.utils.FontManager
import me.selnotec.imaging.utils.FontCategory as Preset

class ActionDispatcher : ComponentCreator, BinarySeeker.TimestampConverter, OnSuccessListener<Any?>, r.a_2, h_2, ChangeNotifier.Listener, PlayerListener, ListenerGroup.Event<Any?>, ResultCallback<Any?>, OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Any?>, DeferredValue.DeferredHandler<Any?>, TabLayoutMediator.TabConfigurationStrategy {
    val target: Any
    // Selects the behaviour of the callbacks shared by several targets
    val type: Int

    constructor(target: Any, dispatchType: Int) {
        this.target = target
        this.type = dispatchType
    }

    override fun a(context: Context?) {
        val b2 = target as g5_2
        val j = b2.j
        if (j != null) {
            j.c()
        }
        b2.i()
        val oldContext: Context? = b2.d.context
        b2.c.e(b2.a, oldContext)
    }

    fun setControlsVisible(visible: Boolean) {
        val b2 = target as XPlayer
        if (b2.isReleased) {
            return
        }
        if (b2.isScreenLocked) {
            if (ScreenUtils.isLandscape(b2.activity)) {
                b2.lockControls.setVisibility(if (!visible) View.GONE else View.VISIBLE)
            } else {
                b2.lockControlsAlt.setVisibility(if (!visible) View.GONE else View.VISIBLE)
            }
        } else if (visible) {
            b2.showControls(true)
        } else {
            b2.showControls(false)
        }
        if (visible) {
            b2.scheduleHideControls()
        }
        b2.activity.setTransparentBars(2131099762)
    }

    override fun onActivityResult(result: Any?) {
        val resultData = result as ResultPayload
        val nDefaultFlag: Int = StoryManagerActivity.DEFAULT_FLAG
        if (resultData.resultCode == -1) {
            (target as StoryManagerActivity).onStoryResult(resultData.data, false)
        }
    }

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

    override fun invoke(player: Any?) {
        val b2 = target
        when (this.type) {
            7 -> {
                val listener = player as Player.Listener
                val h0 = C_2.h0
                listener.onIsPlayingChanged((b2 as V_2).j())
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (player as Player.Listener).onCues(b2 as List<Cue>)
            }
            10 -> {
                (player as com.google.android.exoplayer2.Player.c_2).onPlaybackStateChanged((b2 as com.google.android.exoplayer2.V_2).e)
            }
            else -> {
                (player as com.google.android.exoplayer2.Player.c_2).j(b2 as Metadata)
            }
        }
    }

    override fun handle(async: ValueFuture<Any?>) {

        val b2 = target as AnalyticsProxy
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
        val value = async.get() as AnalyticsBridge
        val adsCallback = AdsCallbackAdapter(value)

        val crashlyticsListener = AnalyticsListener(0)
        var callback: Handle? = value.register("clx", crashlyticsListener)
        if (callback == null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            callback = value.register("crash", crashlyticsListener)
        }
        if (callback != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            val logger = RateClickListener()
            val a = TimedEventReceiver(adsCallback, TimeUnit.MILLISECONDS)

            synchronized(b2) {
                for (aVar in b2.pendingTargets as ArrayList<LogTarget>) {
                    logger.setLogger(aVar)
                }
                crashlyticsListener.handler = logger
                crashlyticsListener.receiver = a
                b2.handler = logger
                b2.receiver = a
            }
        }
    }

    override fun onRefresh() {
        (target as PrivateListFileFragment).reload()
    }

    override fun l(f: Double): Double {
        val b2 = target as n_2
        val d = f // input
        return if (d >= b2.e * b2.d) {
            (Math.pow(d - b2.f, 1.0 / b2.a) - b2.c) / b2.b
        } else {
            (d - b2.g) / b2.d
        }
    }

    override fun createHeartbeatInfo(container: ComponentLookup): Any? {
        return DefaultHeartBeatController(
            container.get(Context::class.java),
            container.get(AppInstance::class.java).getId(),
            container.setOf(HeartBeatConsumer::class.java),
            container.getProvider(HeartbeatPublisher::class.java),
            container.getByKey(target as QualifiedKey) as Executor)
    }

    override fun onComplete(task: Task<Any?>) {
        TextLayoutUtils.logBoolean("googleRate:流程结束", task.q())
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

    override fun onSuccess(result: Any?) {

        val message = result as CloudMessage?
        val l = FirebaseMessaging.l
        val b2 = target as FirebaseMessaging
        if (message != null) {
            MoveOpHandler.handle(message.a)
            b2.e()
        }
    }

    override fun scaleTimestamp(j: Long): Long {
        val b2 = target as StreamInfo
        val min = MediaUtil.clamp(j * b2.sampleRate / 1000000L, 0L, b2.totalSamples - 1L)
        return min
    }
}
