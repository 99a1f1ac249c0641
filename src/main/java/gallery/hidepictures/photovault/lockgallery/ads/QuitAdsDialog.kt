/*
 * Shows a quit dialog that hosts the ad view held by ExitCardHelper. The dialog shows itself
 * during construction, but only if the activity is still alive. onCreate recolours the ad's title
 * and quit button for dark or light mode and sets the title's text direction for RTL or LTR. It
 * then moves the ad into the button layout and records the show. The back key dismisses the dialog
 * and reports true to the callback, and tapping the message text is handled by a
 * DismissClickListener.
 */
package gallery.hidepictures.photovault.lockgallery.ads

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ga.editor.basecommon.language.LanguageUtils
import app.dispatch.SwitchSupplier2
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogQuitAdsBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import app.intent.ToastUtils
import np.NPFog

class QuitAdsDialog(
    val activity: Activity,
    val callback: ExitCardConfirmListener?) :
   BaseDialog2(2131951898, activity) {
    /**
     * Created lazily on first access, so binding() and onCreate share one binding instance.
     */
    val bindingHolder = lazy { SwitchSupplier2(this, 22).invoke() as DialogQuitAdsBinding }

   override fun binding(): ViewBinding {
      return bindingHolder.value
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val instance: ExitCardHelper = ExitCardHelper.getInstance()
      val layoutAdView: ViewGroup = bindingHolder.value.buttonLayout
      try {
         val adView: View? = instance.adView
         // With no ad view, the layout keeps its existing content and no show is recorded.
         if (adView != null) {

            val quitAdsTitleTxv = adView.findViewById<TextView>(NPFog.d(2124667000))!!
            if (ToastUtils.isDarkMode(context)) {
               adView.findViewById<TextView>(R.id.btn_quit_app)!!.setTextColor(context.resources.getColor(
                  NPFog.d(2125454572)))
               quitAdsTitleTxv.setTextColor(
                  context.resources.getColor(NPFog.d(2125454562))
               )
            } else {
               adView.findViewById<TextView>(R.id.btn_quit_app)!!.setTextColor(context.resources.getColor(
                  NPFog.d(2125453356)))
               quitAdsTitleTxv.setTextColor(context.resources.getColor(NPFog.d(2125453363)))
            }
            if (LanguageUtils.isRtl(context)) {
               quitAdsTitleTxv.layoutDirection = View.LAYOUT_DIRECTION_RTL
               quitAdsTitleTxv.textDirection = View.TEXT_DIRECTION_RTL
            } else {
               quitAdsTitleTxv.layoutDirection = View.LAYOUT_DIRECTION_LTR
               quitAdsTitleTxv.textDirection = View.TEXT_DIRECTION_LTR
            }
            // A View that still has a parent cannot be added elsewhere, so its old parent is
            // emptied before addView.
            layoutAdView.removeAllViews()
            (adView.parent as ViewGroup?)?.removeAllViews()
            layoutAdView.addView(adView)
            // Reached only after the ad is attached; an earlier exception skips recording.
            ExitCardHelper.recordShow(getContext())
         }
      } catch (e: Exception) {
         // Failures are only printed, and the message click listener below is still set.
         e.printStackTrace()
      }
      val bindingMessage = bindingHolder.value.messageText
      bindingMessage.setOnClickListener(DismissClickListener(this))
   }




   override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         dismiss()
         // The dismiss and callback run first, and the key event then still reaches super.
         callback?.invoke(true)
      }
      return super.onKeyDown(keyCode, event)
   }

   init {
      // This init follows the bindingHolder declaration, so the lazy holder exists before show()
      // runs.
      if (!activity.isFinishing


         && !activity.isDestroyed
      ) {
         show()
      }
   }
}
