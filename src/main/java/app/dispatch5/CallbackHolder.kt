package app.dispatch5

import app.upgrade.UpgradeResultListener
import app.util5.InsetsUtils
import com.zaldadex.upgradelib.helper.UpgradeCheck
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PasswordFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import java.io.IOException

/**
 * Callback adapter for several listener interfaces; [kind] selects the behaviour where one interface serves several callers.
 * The library-only sides are left out, since no app code uses them: the myTarget standard ad
 * engine e() (s0_2), the datatransport store-clear execute(), the media3 player-error invoke()
 * (V_2) and the Compose colour-space l() over an internal interface (h_2).
 * So is an item callback (app.adapter.ItemCallback over DirItem/MediaFileItem, names that exist
 * nowhere) that nothing uses.
 */
class CallbackHolder(@JvmField val target: Any?, @JvmField val kind: Int) :
  Continuation<Any?, Any?>, UpgradeResultListener, OnApplyWindowInsetsListener {
  /**
   * The upgrade dialog's update request (kind 4): once it went through, the update on offer is
   * shown. A false result is ignored.
   */
  override fun onResult(z: Boolean): Unit {
    if (z) {
      val check = target as UpgradeCheck
      check.showUpgrade(check.latestVersion())
    }
  }

  override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat {
    val view = p0
    val insets = p1
    // Every branch returns the insets it was given, without consuming them.
    return when (kind) {
      5 -> {
        val topInset = insets.getInsets(1).top
        val activity = target as DCResultActivity
        val bottomSpacer = activity.getBinding().bottomLayout
        val bottomInset = InsetsUtils.getNavigationBarHeight(insets, activity)
        bottomSpacer.setPadding(bottomSpacer.getPaddingLeft(), bottomSpacer.getPaddingTop(),
            bottomSpacer.getPaddingRight(), bottomInset)
        val layoutParams = view.getLayoutParams() as ViewGroup.LayoutParams
        // The view's height is set to the top inset.
        layoutParams.height = topInset
        view.setLayoutParams(layoutParams)
        insets
      }
      8 -> {
        val activity = target as PrivateFolderActivity
        val fragment: Fragment? = activity.getSupportFragmentManager().findFragmentById(2131362089)
        if (fragment is PrivateListFragment) {
          val dialog = fragment.moreDialog
          // While the options dialog or menu popup is showing, padding is left unchanged.
          if (dialog != null && dialog.isShowing()) {
            return insets
          }
        }
        if (fragment is PrivateListFileFragment) {
          val menuPopup = fragment.menuPopup
          if (menuPopup != null) {
            val popupWindow = menuPopup.popupWindow
            if (popupWindow != null && popupWindow.isShowing()) {
              return insets
            }
          }
        }
        view.setPadding(0, insets.systemWindowInsetTop, 0, InsetsUtils.getNavigationBarHeight(insets, activity))
        insets
      }
      else -> {
        val fragment = target as PasswordFragment
        val dialog = fragment.loadingDialog
        if (dialog == null || !dialog.isShowing()) {
          val activity = fragment.activity
          // Without an activity from K(), the bottom padding falls back to 0.
          val bottomInset =
              if (activity != null) InsetsUtils.getNavigationBarHeight(insets, activity) else 0
          view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
              bottomInset)
        }
        insets
      }
    }
  }

  @Throws(IOException::class)
  override fun then(task: Task<Any?>): Any? {
    when (kind) {
      // A null result fails with SERVICE_NOT_AVAILABLE. registration_id is preferred, then
      // unregistered. An "RST" error becomes INSTANCE_ID_RESET, any other error is thrown as its
      // own message, and no error at all gives SERVICE_NOT_AVAILABLE.
      0 -> {
        val bundle = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = bundle.getString("registration_id")
        if (string == null) {
          string = bundle.getString("unregistered")
          if (string == null) {
            val error = bundle.getString("error")
            if ("RST" == error) {
              throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
              throw IOException(error)
            }
            bundle.toString()
            Throwable()
            throw IOException("SERVICE_NOT_AVAILABLE")
          }
        }
        return string
      }
      else -> {
        // Forwards the outcome to source. When the task failed without an exception, source is
        // left untouched.
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Any?>
        if (successful) {
          source.setResult(task.result)
        } else if (task.exception != null) {
          source.setException(task.exception!!)
        }
        return null
      }
    }
  }
}
