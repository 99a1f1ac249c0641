/*
 * Runs one of several UI or ad actions on target, with kind choosing the action, so a single
 * Runnable type serves every case. target is cast to the type each kind expects, so a mismatched
 * pair throws ClassCastException when run. Any kind outside 0 to 7 treats target as a View and
 * shows the soft keyboard for it.
 */
package app.tasks

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.RemoteException
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.internal.client.zzbh
import com.google.android.gms.ads.internal.client.zzfh
import com.google.android.gms.ads.internal.overlay.zzac
import com.google.android.gms.ads.internal.util.client.zzo
import player.XPlayer
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText
import java.util.Objects
import me.selnotec.imaging.databinding.LayoutStickerEdit2Binding
import me.selnotec.imaging.fragment.StickerTextFragment

class ActionRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Builds kind 1 and rejects a null target at construction rather than when the runnable runs.
     */
    constructor(target: zzfh) : this(Objects.requireNonNull(target), 1)

    override fun run() {
        val value: Int = this.kind

        when (value) {

            0 -> {
                val adView: BaseAdView = this.target as BaseAdView
                // The ad view's public pause(), whose internals this case had copied.
                adView.pause()
            }

            1 -> {
                val holder: zzfh = this.target as zzfh
                val listener: zzbh? = holder.a as zzbh?
                if (listener != null) {
                    try {
                        // Calls zzc(1) on the listener when one is present; a RemoteException is
                        // caught and followed by zzo.h(5) instead of propagating.
                        listener.zzc(1)
                    } catch (e: RemoteException) {
                        zzo.h(5)
                    }
                }
            }

            2 -> {
                val overlay: zzac = this.target as zzac
                // Finishes the activity held in overlay.b only when overlay.g is true.
                if (overlay.g) {
                    (overlay.b as Activity).finish()
                }
            }

            3 -> {
                val player: XPlayer = this.target as XPlayer
                player.activity.finish()
            }

            4 -> {
                // Resets the current thread to priority 0 before the wrapped task runs on that
                // same thread.
                Process.setThreadPriority(0)
                val runnable: Runnable = this.target as Runnable
                runnable.run()
            }

            5 -> {
                val activity: CleanBeforeActivity = this.target as CleanBeforeActivity
                // Shows the activity's progress as a percentage, so 42 becomes "42%".
                activity.binding.titleText.setText(activity.progress.toString() + "%")
            }

            6 -> {
                val fragment: StickerTextFragment = this.target as StickerTextFragment
                val binding: LayoutStickerEdit2Binding = fragment.viewBinding
                // The field must be focusable in touch mode before requestFocus can give it focus
                // on a touch device.
                binding.etText.setFocusable(true)
                binding.etText.setFocusableInTouchMode(true)
                binding.etText.requestFocus()
                binding.etText.setCursorVisible(true)
                fragment.paused = true
            }

            7 -> {
                val editText: ClearEditText = this.target as ClearEditText
                // One-time setup guarded by iconInitialized. The end drawable is mutated so its
                // new bounds do not change other users of the same drawable state. It is sized to
                // a square of clearIconSize when that is positive, and updateClearIcon then
                // refreshes it for the current text.
                if (!editText.iconInitialized) {
                    val drawables: Array<out Drawable?>? = editText.getCompoundDrawablesRelative()
                    if (drawables != null && drawables.size > 2) {
                        // index 2 is the end drawable
                        val endDrawable: Drawable? = drawables[2]
                        if (endDrawable != null) {
                            editText.clearIcon = endDrawable.mutate()
                            val iconSize: Int = editText.clearIconSize
                            if (iconSize > 0) {
                                if (editText.clearIcon != null) {
                                    editText.clearIcon!!.setBounds(0, 0, iconSize, iconSize)
                                }
                            }

                            editText.iconInitialized = true
                            editText.updateClearIcon(editText.getText())
                        }
                    }
                }
            }

            else -> {
                val view: View = this.target as View
                val manager = view.context.getSystemService("input_method") as InputMethodManager
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                manager.showSoftInput(view, 1)
            }
        }
    }
}
