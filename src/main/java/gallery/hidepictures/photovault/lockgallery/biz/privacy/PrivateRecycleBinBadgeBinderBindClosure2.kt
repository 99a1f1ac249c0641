package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import prefs.PreferenceStore

/**
 * The coroutine of [PrivateRecycleBinBadgeBinder.bind] that decides the recycle-bin badge: it
 * counts the private items of the bin that are due to expire (deleted at least the retention
 * days minus 3 ago) and that came after the last acknowledgement and the last played animation.
 * With none, the plain new-trash icon stays; with some, it waits for the private screen to settle,
 * plays the badge animation once and records it, then shows the static badge icon.
 */
internal class PrivateRecycleBinBadgeBinderBindClosure2(
    private val lifecycleOwner: LifecycleOwner,
    private val anim: LottieAnimationView,
    private val iv: ImageView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Already decided in this session: bind has shown the matching icon.
        if (PrivateRecycleBinBadgeBinder.badgeShown != null) return
        val dueTs = PrivateRecycleBinBadgeBinder.offsetByRetentionDays(System.currentTimeMillis())
        val ackTs = PreferenceStore.getLong("config_private_recycle_bin_ack_ts")
        val animPlayedTs = PreferenceStore.getLong("config_private_recycle_bin_anim_played_ts")
        val count = withContext(Dispatchers.IO) {
            GalleryDatabase.getInstance(App.instance).mediaDao().countBetween(dueTs, ackTs, animPlayedTs)
        }
        if (count <= 0) {
            PrivateRecycleBinBadgeBinder.badgeShown = false
            if (anim.isAnimating) anim.cancelAnimation()
            anim.removeAllAnimatorListeners()
            anim.setVisibility(View.GONE)
            iv.setImageResource(R.drawable.icons_trash_new)
            iv.setVisibility(View.VISIBLE)
            return
        }
        PrivateRecycleBinBadgeBinder.badgeShown = true
        // The animation plays only once the private screen is shown and steady.
        PrivateRecycleBinBadgeBinder.awaitStableFocus()
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            PrivateRecycleBinBadgeBinder.showBadgeIcon(anim, iv)
            return
        }
        PreferenceStore.putLong(dueTs, "config_private_recycle_bin_anim_played_ts")
        anim.removeAllAnimatorListeners()
        anim.addAnimatorListener(BadgeAnimationEndListener(anim, iv))
        iv.setVisibility(View.GONE)
        anim.setVisibility(View.VISIBLE)
        anim.playAnimation()
    }
}
