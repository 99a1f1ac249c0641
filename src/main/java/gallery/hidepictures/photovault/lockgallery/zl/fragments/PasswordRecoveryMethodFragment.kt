/*
 * Drives the password-recovery setup screen, which has two rows: the first row sets a security
 * question and the second sets a recovery email. Each row shows a done icon once its method is
 * set, and an arrow otherwise. Tapping a row opens that method's step through
 * PinCodeActivity.launch, passing along the pending password, uiMode, origin and recovery key. A
 * success callback then raises the matching flag in memory and in Prefs and redraws the icons. In
 * the PIN flow a skip menu item calls finishRecovery, which saves the password and recovery data,
 * then either finishes the host or opens PrivateFolderActivity. The caller must set the public
 * fields before the fragment is shown, because onViewCreated and finishRecovery read them.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import base.BaseFragment
import app.Screens
import analytics.Events
import security.SecurityPrefsHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordRecoveryMethodBinding
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.StringUtils
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import prefs.Prefs

class PasswordRecoveryMethodFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and nulled in onDestroyView, so each binding!! below assumes the
     * view is still alive.
     */
    var binding: FragmentPasswordRecoveryMethodBinding? = null
    /**
     * Compared only against 9 in finishRecovery; any other value opens the private folder after
     * saving.
     */
    var origin: Int = 2
    /**
     * A value of 2 stores the password as the gesture code, and anything else stores it as the
     * PIN; -1 is saved as UI mode 0.
     */
    var uiMode: Int = 0
    var password: String = ""
    var email: String = ""
    var recoveryKey: String = ""
    /**
     * When null, finishRecovery saves question position -1 and an empty question and answer.
     */
    var recoveryInfo: RecoveryInfo? = null

    /**
     * Decides whether the skip item is built and whether the menu is rebuilt when the view is
     * created.
     */
    var isInPinFlow: Boolean = false

    /**
     * Both flags are reloaded from Prefs in onViewCreated, so values assigned before that are
     * replaced by the stored ones.
     */
    var hasQuestion: Boolean = false
    var hasEmail: Boolean = false

    /**
     * Saves the pending password and recovery data, then leaves. The password fills either the
     * gesture slot or the PIN slot, and the other slot is blanked both in SecurityPrefsHelper and
     * in Prefs.
     */
    fun finishRecovery() {
        activity?.finish()
        context?.let {
            SecurityPrefsHelper.prefs(it).apply {
                // 保存密码到MKV
                if (uiMode == 2) {
                    // Example: with uiMode 2 and password "1234", pinCode becomes "" and
                    // gestureCode becomes "1234".
                    pinCode = ""
                    gestureCode = password
                    Prefs.put("", "pin_pass_word")
                    Prefs.put(password, "gesture_passwpord")
                } else {
                    pinCode = password
                    gestureCode = ""
                    Prefs.put(password, "pin_pass_word")
                    Prefs.put("", "gesture_passwpord")
                }
                // 保存恢复信息（key/type/question/answer）到 SharePref
                setRecoveryKey(recoveryKey)
                // -1 marks "no question chosen" when recoveryInfo is null.
                setQuestionPos(recoveryInfo?.type ?: -1)
                setQuestion(recoveryInfo?.question ?: "")
                setQuestionAnswer(recoveryInfo?.answer ?: "")
                // 保存UI模式到MKV
                Prefs.put(if (uiMode != -1) uiMode else 0, "current_ui_mode_key")
            }
        }
        // The flags are only ever raised to true here; a false flag leaves any stored value as it
        // is.
        if (hasEmail) {
            Prefs.put(true, "mkv_recovery_email_key")
        }
        if (hasQuestion) {
            Prefs.put(true, "mkv_recovery_question_key")
        }
        if (origin == 9) {
            requireActivity().finish()
        } else {
            // Inside PinCodeActivity, its fromNotification flag picks which private-folder start
            // to use, and the return skips the generic start. That generic start is reached only
            // when the host is not a PinCodeActivity.
            val pinCodeActivity = activity as? PinCodeActivity
            if (pinCodeActivity != null) {
                if (pinCodeActivity.fromNotification) {
                    PrivateFolderActivity.startFromNotification(pinCodeActivity, 1)
                } else {
                    PrivateFolderActivity.start(pinCodeActivity)
                }
                activity?.let {
                    it.finish()
                    return
                }
            }
            PrivateFolderActivity.start(activity!!)
            activity?.finish()
        }
    }

    /**
     * The forward arrow is turned 180 degrees in right-to-left layouts so it points along the
     * reading direction.
     */
    fun applyIcon(view: ImageView) {
        view.setImageResource(R.drawable.icon_arrow_forward)
        view.rotation = if (LanguageUtils.isRtl(requireActivity())) {
            180f
        } else {
            0f
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items added before this point; outside the PIN flow the menu stays empty.
        menu.clear()
        if (!isInPinFlow) return
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.let { actionBar ->
            if (hasQuestion && hasEmail) {
                // The up arrow is shown only once both methods are set; with one or none it is
                // hidden.
                actionBar.setDefaultDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
            } else {
                actionBar.setDefaultDisplayHomeAsUpEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(false)
            }
            actionBar.setDisplayShowCustomEnabled(false)
        }

        // The skip item uses a custom action view, so its click goes straight to finishRecovery
        // instead of through onOptionsItemSelected.
        menu.add(
            Menu.NONE,
            2131363314,
            Menu.NONE,
            getString(R.string.skip_string)
        ).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.actionbar_menu_continue, null)
            view.findViewById<TextView>(R.id.actionbar_menu_continue_tv)!!.let {
                it.text = getString(R.string.skip_string)
                it.setOnClickListener {
                    finishRecovery()
                }
            }
            actionView = view
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPasswordRecoveryMethodBinding.inflate(inflater, container, false)
        // Needed for onCreateOptionsMenu to be called at all.
        setHasOptionsMenu(true)
        Screens.current()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns without handling anything until isMenuReady() allows it.
        if (!isMenuReady()) return false
        // Home is turned into a back press only while this fragment is visible; false is returned
        // every time, so the event is never consumed here.
        if (item.itemId == android.R.id.home) {
            if (!isHidden) {
                (activity as? ComponentActivity)?.onBackPressed()
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.let { actionBar ->
            actionBar.setDefaultDisplayHomeAsUpEnabled(true)
            // The up arrow starts hidden; onCreateOptionsMenu shows it again when both methods are
            // set.
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowCustomEnabled(false)
        }
        if (isInPinFlow) {
            setHasOptionsMenu(true)
            activity?.invalidateOptionsMenu()
        }

        // The logged value is looked up under "recovery_show" with suffix "_2" in the PIN flow and
        // "_1" otherwise.
        val value = app.text.StringUtils.getStringByKey("recovery_show", if (isInPinFlow) "_2" else "_1", "value")
        Events.log(Screens.current(), "setpassword_new_ab", "action", value)

        hasQuestion = Prefs.getBoolean("mkv_recovery_question_key", false)
        hasEmail = Prefs.getBoolean("mkv_recovery_email_key", false)

        binding!!.apply {
            // Example: question set and email not set gives a done icon on the first row and an
            // arrow on the second; both set gives two done icons; neither set gives two arrows.
            when {
                hasQuestion && !hasEmail -> {
                    firstIcon.setImageResource(R.drawable.icon_set_done)
                    applyIcon(secondIcon)
                }

                !hasQuestion && hasEmail -> {
                    secondIcon.setImageResource(R.drawable.icon_set_done)
                    applyIcon(firstIcon)
                }

                hasQuestion && hasEmail -> {
                    firstIcon.setImageResource(R.drawable.icon_set_done)
                    secondIcon.setImageResource(R.drawable.icon_set_done)
                }

                else -> {
                    applyIcon(firstIcon)
                    applyIcon(secondIcon)
                }
            }
        }

        binding!!.titleView.text = StringUtils.format(getString(R.string.password_recovery_tip))
        (binding!!.secondOption).setOnClickListener {
            Events.log(Screens.current(), "setpassword_recovery_setemail_clk")
            // Because canGoToPrivateFolder is true, submitting the email step saves and exits
            // directly instead of opening a new copy of this screen.
            PinCodeActivity.launch(
                this, SelectRecoveryMethodNewEmailFragment().also {
                    it.origin = origin
                    it.uiMode = uiMode
                    it.tmpPin = password
                    it.canGoToPrivateFolder = true
                    it.hasEmail = hasEmail
                    it.hasQuestion = hasQuestion
                    it.recoveryKey = recoveryKey
                    it.recoveryInfo = recoveryInfo
                }, onSuccess = {
                    if (it) {
                        Events.log(Screens.current(), "setpassword_recovery_setemail_succ")
                        // The flag is kept both in memory and in Prefs, so finishRecovery and a
                        // later onViewCreated agree on it.
                        hasEmail = true
                        Prefs.put(true, "mkv_recovery_email_key")
                        binding!!.secondIcon.setImageResource(R.drawable.icon_set_done)
                        // The first icon goes back to an arrow only while no question is set.
                        if (!hasQuestion) applyIcon(binding!!.firstIcon)
                        // Returning here keeps the failure event from being logged after a
                        // success.
                        return@launch
                    }
                    Events.log(Screens.current(), "setpassword_recovery_setemail_fail")
                })
        }
        (binding!!.firstOption).setOnClickListener {
            Events.log(Screens.current(), "setpassword_recovery_setque_clk")
            // With inPinFlow set, submitting the question step saves and exits on its own.
            // recoveryInfo is not passed, because that step reads the question and answer from its
            // own fields.
            PinCodeActivity.launch(
                this, SelectRecoveryMethodSetSecurityQuestionFragment().apply {
                    this.inPinFlow = true
                    this.origin = this@PasswordRecoveryMethodFragment.origin
                    this.uiMode = this@PasswordRecoveryMethodFragment.uiMode
                    this.password = this@PasswordRecoveryMethodFragment.password
                    this.recoveryKey = this@PasswordRecoveryMethodFragment.recoveryKey
                    this.hasEmail = this@PasswordRecoveryMethodFragment.hasEmail
                    this.hasQuestion = this@PasswordRecoveryMethodFragment.hasQuestion
                }) {
                if (it) {
                    Events.log(Screens.current(), "setpassword_recovery_setque_succ")
                    // The same in-memory and Prefs update as the email branch, so the skip path
                    // saves this flag too.
                    hasQuestion = true
                    Prefs.put(true, "mkv_recovery_question_key")
                    binding!!.firstIcon.setImageResource(R.drawable.icon_set_done)
                    // This is the counterpart of the email branch: the second icon is reset to an
                    // arrow while no email is set.
                    if (!hasEmail) applyIcon(binding!!.secondIcon)
                } else {
                    Events.log(Screens.current(), "setpassword_recovery_setque_fail")
                }
            }
        }
    }
}
