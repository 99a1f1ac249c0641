/*
 * Drives the private recycle bin's toolbar badge from one shared flag. bind finds the Lottie view
 * and the icon inside a menu item's action view, clears old animation state and applies the flag.
 * It then attaches the acknowledging click listener and starts a coroutine bound to the owner's
 * lifecycle.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.ga.editor.basecommon.language.LanguageUtils

import app.callbacks2.ActivityRunnable

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.help.activities.ActivityStateFlows

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import np.NPFog

object PrivateRecycleBinBadgeBinder {

    /** null = not yet decided. */
    @Volatile
    var badgeShown: Boolean? = null

    /**
     * Moves a millisecond timestamp back by App.shutdownTimeoutSeconds minus 3 days, with the day
     * count floored at 0. Example: a value of 10 gives 7 days, so 604,800,000 ms is subtracted; a
     * value of 2 gives -1, which is clamped to 0, so ts is returned unchanged.
     */
    fun offsetByRetentionDays(ts: Long): Long {
        val days = App.shutdownTimeoutSeconds - 3
        val adjustedDays = if (days < 0) 0 else days
        return ts - adjustedDays * 24 * 60 * 60 * 1000L
    }

    /** Waits until the state flow emits, pauses, and repeats until the state is still set afterwards. */
    suspend fun awaitStableFocus() {
        PrivateRecycleBinBadgeBinderAwaitStableFocusInlinedFilterClosure(ActivityStateFlows.privateStateReadOnly).first()
        delay(300)
        // Reading value again after the pause means a state that turns true and flips back within
        // 300 ms does not end the wait.
        while (!ActivityStateFlows.privateStateReadOnly.value) {
            PrivateRecycleBinBadgeBinderAwaitStableFocusInlinedFilterClosure(ActivityStateFlows.privateStateReadOnly).first()
            delay(300)
        }
    }

    fun showBadgeIcon(anim: LottieAnimationView, iv: ImageView) {
        if (anim.isAnimating) anim.cancelAnimation()
        anim.removeAllAnimatorListeners()
        anim.setVisibility(View.GONE)
        iv.setImageResource(R.drawable.icons_trash)
        iv.setVisibility(View.VISIBLE)
    }

    fun bind(menuItem: MenuItem, lifecycleOwner: LifecycleOwner, onBadgeClick: Runnable) {
        // If any of these views is missing, binding stops silently and no click listener is
        // attached.
        val actionView = menuItem.getActionView() ?: return
        val anim = actionView.findViewById<LottieAnimationView>(NPFog.d(2124668292)) ?: return
        val iv = actionView.findViewById<ImageView>(NPFog.d(2124668057)) ?: return
        if (anim.isAnimating) anim.cancelAnimation()
        // Clears listeners left by earlier binds, so repeated calls do not stack them.
        anim.removeAllAnimatorListeners()
        anim.setScaleX(if (LanguageUtils.isRtl(App.instance)) -1f else 1f)
        when (badgeShown) {
            true -> showBadgeIcon(anim, iv)
            // false shows icons_trash_new, the same image the click listener sets when it writes
            // false.
            false -> {
                if (anim.isAnimating) anim.cancelAnimation()
                anim.removeAllAnimatorListeners()
                anim.setVisibility(View.GONE)
                iv.setImageResource(R.drawable.icons_trash_new)
                iv.setVisibility(View.VISIBLE)
            }
            // An undecided state leaves both views as they are.
            null -> {}
        }
        actionView.setOnClickListener(PrivateRecycleMultiClickListener(anim, 0, iv, onBadgeClick))
        lifecycleOwner.lifecycleScope.launch(block = PrivateRecycleBinBadgeBinderBindClosure2(lifecycleOwner, anim, iv))
    }
}
