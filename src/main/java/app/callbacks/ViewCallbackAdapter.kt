package app.callbacks

import app.callbacks4.PlayerListener as PlaybackEventListener
import analytics.PlayerAnalyticsListener
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Player
import app.util5.InsetsUtils
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.my.target.j0_2
import com.google.firebase.components.ComponentFactory as ComponentCreator
import components.ComponentKey
import com.google.firebase.components.ComponentContainer
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener as CommitContentListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import dev.`in`.common.core.activity.PolicyActivity
import com.google.android.exoplayer2.util.ListenerSet as ExoListeners
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import androidx.core.view.inputmethod.InputContentInfoCompat as ContentInfoWrapper
import androidx.media3.common.util.ListenerSet as MediaListeners
import phone.cleaner.framework.widget.ExpandableLayout

/**
 * As with the other adapters, target is cast per callback, so each instance only suits the
 * interface whose type target holds.
 */
class ViewCallbackAdapter : ExoListeners.Event<Any>, ComponentCreator<Any?>, com.my.target.z_2.a_2,
    OnApplyWindowInsetsListener, MediaListeners.Event<Any>, ExpandableLayout.OnStateListener,
    CommitContentListener {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores eventInfo with kind 0, which sends invoke to handleEvent; counters is not kept.
     */
    constructor(eventInfo: PlaybackEventListener.EventInfo?, counters: DecoderCounters?) {
        this.kind = 0
        this.target = eventInfo
    }

    /**
     * Stores counters with kind 14, which invoke handles in its last branch as a report to
     * PlayerAnalyticsListener.
     */
    constructor(eventData: PlayerAnalyticsListener.EventData?, counters: androidx.media3.exoplayer.f_2?) {
        this.kind = 14
        this.target = counters
    }

    override fun onCommitContent(
        inputContentInfoCompat: ContentInfoWrapper,
        i: Int,
        bundle: Bundle?
    ): Boolean {
        val i2 = Build.VERSION.SDK_INT
        var bundle2 = bundle
        // The content info is prepared and added to the extras only on API 25 and up when bit 1 of
        // i is set. If prepare throws, the commit is refused with false and nothing is sent to the
        // editor.
        if (i2 >= 25) {
            if (i and 1 != 0) {
                try {
                    inputContentInfoCompat.requestPermission()
                } catch (e: Exception) {
                    return false
                }
                val inputContentInfo = inputContentInfoCompat.unwrap() as Parcelable?
                if (bundle2 == null) {
                    bundle2 = Bundle()
                } else {
                    // The caller's bundle is copied so that adding the content info does not
                    // change it.
                    bundle2 = Bundle(bundle2)
                }
                bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo)
            }
        }
        val inputContentInfoCompat2 = inputContentInfoCompat
        val clip = ClipData(
            inputContentInfoCompat2.description,
            ClipData.Item(inputContentInfoCompat2.contentUri)
        )
        // The same clip and source value 2 on every API level; the builder picks its
        // implementation itself.
        val builder = androidx.core.view.ContentInfoCompat.Builder(clip, 2)
        builder.setLinkUri(inputContentInfoCompat2.linkUri)
        builder.setExtras(bundle2)
        val build = builder.build()
        // Success is reported only when N_2.j returns null.
        return androidx.core.view.ViewCompat.performReceiveContent(target as AppCompatEditText, build) == null
    }

    override fun onDismiss(z: Boolean) {
        (target as UpgradeCheck).close()
        return
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val d = target
        var insets2 = insets
        when (kind) {
            // Only kind 4 can replace the insets that are returned; the other kinds return the
            // input unchanged.
            4 -> {
                insets2 = PolicyActivity.handleWindowInsets(d as PolicyActivity, v, insets2)
            }

            11 -> {
                val imeInsets = insets2.getInsets(8)
                val activity = d as EmailVerifyActivity
                val navigationInset = InsetsUtils.getNavigationBarHeight(insets2, activity)
                val activity1 = activity
                val binding = (activity.requireBinding() as ActivityEmailVerifyBinding).container
                val leftPadding = (activity1.requireBinding() as ActivityEmailVerifyBinding).container.paddingLeft
                val topPadding = (activity1.requireBinding() as ActivityEmailVerifyBinding).container.paddingTop
                val rightPadding = (activity1.requireBinding() as ActivityEmailVerifyBinding).container.paddingRight
                val imeBottom = imeInsets.bottom
                // keep the content above the keyboard, minus what the navigation bar already covers
                val yPadding = if (imeBottom > 0) imeBottom - navigationInset else 0
                // With imeBottom 900 and navigationInset 120 the bottom padding is 780; a hidden
                // keyboard gives 0.
                binding.setPadding(leftPadding, topPadding, rightPadding, yPadding)
            }

            else -> {
                // Every kind other than 4 and 11 expects an UninstallProtectionActivity as target.
                val activity2 = d as UninstallProtectionActivity
                val topInset = insets2.getInsets(7).top
                val a1 = InsetsUtils.getNavigationBarHeight(insets2, activity2)
                v.setPadding(v.paddingLeft, topInset, v.paddingRight, a1)
            }
        }
        return insets2
    }

    override fun invoke(values: Any) {
        val obj = target
        when (kind) {
            0 -> {
                (values as PlaybackEventListener).handleEvent(obj as PlaybackEventListener.EventInfo?)
            }

            6 -> {
                val listener = values as Player.Listener
                listener.onPlayerErrorChanged((obj as androidx.media3.exoplayer.V_2).f)
            }

            9 -> {
                (values as com.google.android.exoplayer2.Player.Listener).onVideoSizeChanged(obj as com.google.android.exoplayer2.video.VideoSize)
            }

            else -> (values as PlayerAnalyticsListener).report(obj as androidx.media3.exoplayer.f_2?)
        }
    }

    override fun create(container: ComponentContainer): Any? {
        return FirebaseMessagingRegistrar.a(target as ComponentKey?, container)
    }

    override fun b() {
        val outer = (target as j0_2.d_2).`this$0`
        val content = outer.n
        // Nothing happens until both n and i are set.
        if (content == null || outer.i == null) {
            return
        }
        // Only a view still attached to a parent is detached, cleared and dropped; n becomes null
        // on this path alone.
        if (content.parent != null) {
            (outer.n.parent as ViewGroup).removeView(outer.n)
            outer.n.removeAllViews()
            outer.n.setOnCloseListener(null)
            outer.n = null
            outer.b(outer.i)
            outer.f("default")
        }
        // This runs whether or not the view was removed: state.f is cleared, and presenter.f() is
        // called when state.a() holds.
        val adListener = outer.k
        if (adListener != null) {
            val listener = adListener.a.l
            if (listener != null) {
                val presenter = listener.a
                val state = presenter.c
                state.f = false
                if (state.a()) {
                    presenter.f()
                }
            }
        }
    }


}
