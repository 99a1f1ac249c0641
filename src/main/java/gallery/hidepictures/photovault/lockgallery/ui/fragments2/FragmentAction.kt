/*
 * Runs one of several small UI updates on a fragment, chosen by kind: 0 opens the recovery-email
 * confirmation dialog, 1 restores the pattern hint text, 2 shows the loading view on the private
 * list, and any other value moves the security-question popup list to the fragment's selectPos.
 * Each branch casts target to the fragment type it needs, so a kind paired with another fragment
 * type throws ClassCastException. Instances are Runnables meant for the UI thread, which the other
 * classes here reach through runOnUiThread or View.post.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.deferred.MediaDatabase
import app.email.ConfirmDialog
import app.email.EmailPresenter
import app.stats.AppSession
import ads.loader.AdHelper
import app.helper.DurationFormatter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding
import np.NPFog
import base.BaseFragment

class FragmentAction(val target: BaseFragment, val kind: Int) : Runnable {
    override fun run() {
        val host = target
        when (kind) {
            0 -> {
                // Kind 0 shows the recovery-email confirmation dialog; the send call below runs
                // only while the fragment still has an activity.
                val fragment = host as BaseLockFragment<*>
                if (fragment.isAdded) {
                    val activity = fragment.activity!!
                    val context = fragment.requireContext()
                    val config = MediaDatabase.getInstance(context)
                    val recoveryEmail = config.getRecoveryEmail()
                    val dialog = ConfirmDialog(activity, R.layout.dialog_email_send_confirm)
                    dialog.findViewById<TextView>(NPFog.d(2124665291))!!.setText(R.string.in_charge_ivese)
                    val sendButtonId = NPFog.d(2124665312)
                    dialog.findViewById<TextView>(sendButtonId)!!.setText(R.string.send)
                    // The dialog itself is the click listener for the send button.
                    dialog.findViewById<View>(sendButtonId)!!.setOnClickListener(dialog)
                    var message = activity.getString(NPFog.d(2126240899))
                    if (!TextUtils.isEmpty(message)) {
                        // Blank-line pairs become <br> because Html.fromHtml does not keep plain
                        // newlines as line breaks.
                        message = message.replace("\n\n", "<br>")
                    }
                    // The message is a format string; its placeholder is filled with the stored
                    // recovery email wrapped in a colored font tag, which fromHtml renders inline.
                    val html = String.format(message, "<font color=#16cd75>" + recoveryEmail + "</font>")
                    dialog.findViewById<TextView>(NPFog.d(2124665290))!!.setText(Html.fromHtml(html))
                    val extraTextId = NPFog.d(2124665313)
                    dialog.findViewById<View>(extraTextId)!!.setVisibility(View.GONE)

                    dialog.findViewById<TextView>(extraTextId)!!.apply {
                        DurationFormatter.underline(this)
                    }
                    dialog.host = ListItemWrapper(dialog)
                    dialog.show()

                    AppSession.getInstance()
                    // Logged after the dialog is shown, and only when the fragment was attached.
                    AdHelper.logSimpleEvent(AppSession.getInstance(), "reco_pin", "action", "reco_email_show")
                }
                // Runs outside the isAdded check; hide is skipped if the fragment has been
                // detached.
                val emailSender = fragment.emailSenderLazy.value as EmailPresenter
                fragment.activity?.let { emailSender.hide(it) }
            }


            1 -> {
                val fragment = host as InputCurrentPatternFragment
                (fragment.binding!! as FragmentPatternBinding)
                    .hintText.text =
                    fragment.getString(
                        R.string.input_the_current_Pattern
                    )
            }

            2 -> {
                val fragment = host as PrivateListFragment
                val loadingView = fragment.loadingView
                // The check keeps a repeated post from restarting the animation, and
                // pull-to-refresh is disabled while the loading view is up.
                if (loadingView != null && !loadingView.isShowing()) {
                    fragment.swipeRefresh?.isEnabled = false
                    loadingView.animateShow(true)
                }
            }

            else -> {
                (host as SetSecurityQuestionFragment).questionPopup?.listView?.setSelection(host.selectPos)
            }
        }
    }
}
