/*
 * Dispatches several PIN, picker and private-folder actions from one click listener, chosen by an
 * action code. Codes 0 to 4 act on NewEmailFragment, PasswordFragment, PickerFileFragment,
 * PrivateListFileFragment and PrivateListFragment; any other code saves the security question. The
 * fragment's class must match the code, or the cast throws. The save path persists the question
 * index and pushes the question, password and mode into the activity-scoped PinCodeViewModel. It
 * then logs both the fragment's and the ViewModel's view of that state and replaces the page with
 * NewCPlanEmailFragment, which also receives the question.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import analytics.EventReporter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dialogs.SwitchPasswordTypeDialog
import app.events.NavBarConfig
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPasswordBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.dispatch3.AppUtils
import prefs.PreferenceStore
import app.stats.AppSession
import app.intent.ViewUtils

class PinFlowClickListener(private val action: Int, private val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                (fragment as NewEmailFragment).submitEmail()
            }

            1 -> {
                val fragment = fragment as PasswordFragment
                // In pattern mode a click matters only once the user is locked out. Below the
                // limit read from config_limit_unlock_count, nothing happens.
                if (fragment.isPatternMode()) {
                    val limitCount =
                        PreferenceStore.getInt(3, "config_limit_unlock_count")
                    if (fragment.errorCount >= limitCount && fragment.isAlive()) {
                        fragment.checkRecoveryMethod()
                    }
                } else {
                    // Leaves the setup flow and restarts password entry. The title update runs
                    // between the onBeforeReset and onAfterReset hooks, so keep that order when
                    // adding steps.
                    if (fragment.inSetupFlow) {
                        val gestureViewManager = fragment.gestureViewManager
                        gestureViewManager?.setState(2)
                        fragment.inSetupFlow = false
                        fragment.onBeforeReset()
                        fragment.updateTitleText((fragment.binding!! as FragmentPasswordBinding).hintText, false)
                        fragment.onAfterReset()
                        fragment.updateActionBarTitle()
                        fragment.reportSetPasswordShow()
                        fragment.resetLockConfig()
                    } else {
                        val context = fragment.requireActivity()
                        // Outside setup, offers a switch of password type. The flag passed is
                        // whether modeStatus is 2, labelled MODE_NEW_SET in the log mapping below.
                        // The dialog is kept in loadingDialog so the fragment can reach it later.
                        SwitchPasswordTypeDialog(
                            context,
                            fragment.uiMode,
                            fragment.modeStatus == 2,
                            PasswordResultHandler(
                                fragment,
                                0
                            )
                        ).also {
                            fragment.loadingDialog = it
                        }.show()
                    }
                }
            }

            2 -> {
                val fragment = fragment as PickerFileFragment
                // Marks the first tab: its indicator line is shown and the other two are hidden
                // before switching to tab 0.
                ViewUtils.show((fragment.requireViewBinding() as FragmentPickerFileBinding).topLine)
                ViewUtils.hide((fragment.requireViewBinding() as FragmentPickerFileBinding).topLine1)
                ViewUtils.hide((fragment.requireViewBinding() as FragmentPickerFileBinding).topLine2)
                fragment.setCurrentTab(0)
            }

            3 -> {
                AppSession.getInstance()
                // The import click is reported before the picker opens, so it is counted even if
                // navigation fails.
                EventReporter.report(AppSession.getInstance(), "private_file", "action", "pvtfile_import_click")
                AppSession.getInstance()
                val fragment = fragment as PrivateListFileFragment
                // The picker gets a LockSummary built from the fragment's lock snapshot and the
                // current folder count.
                PrivateFolderActivity.showPickerFragment(
                    fragment,
                    LockSummary(fragment.lockSnapshot),
                    false,
                    fragment.folderNum
                )
            }

            4 -> {
                val fragment = fragment as PrivateListFragment
                // The move runs only on a live fragment. Its outcome goes to
                // PrivateListStateHandler kind 1, and viewModel must be set by then or the !!
                // throws.
                if (fragment.isAlive()) {
                    fragment.viewModel!!.move(
                        fragment.selectedIds,
                        fragment.folders,
                        PrivateListStateHandler(fragment, 1)
                    )
                }
            }

            else -> {
                val fragment = fragment as SetSecurityQuestionFragment
                // The question index is saved and marked before any ViewModel work, so it persists
                // even when the updates below throw.
                LockConstant.saveQuestionIndex(fragment.selectPos)
                LockConstant.markQuestionSaved()


                var questionPos = fragment.selectPos
                // Positions 0 to 4 each report their own save event, and any other position
                // reports none. setqst_ok is reported every time.
                when (questionPos) {
                    0 -> SetSecurityQuestionFragment.trackSetPinAction("setqst_save_color")
                    1 -> SetSecurityQuestionFragment.trackSetPinAction("setqst_save_pet")
                    2 -> SetSecurityQuestionFragment.trackSetPinAction("setqst_save_num")
                    3 -> SetSecurityQuestionFragment.trackSetPinAction("setqst_save_birth")
                    4 -> SetSecurityQuestionFragment.trackSetPinAction("setqst_save_cus")
                }
                SetSecurityQuestionFragment.trackSetPinAction("setqst_ok")
                val trim = fragment.binding!!.answerEdit.text?.trim().toString()
                // A visible confirmEdit means the custom question was picked, so its typed text is
                // used. Otherwise the preset text at selectPos is read from
                // security_questions_for_use.
                val question = if (fragment.binding!!.confirmEdit.visibility == View.VISIBLE) {
                    fragment.binding!!.confirmEdit.text.toString()
                } else {
                    fragment.requireContext().resources.getStringArray(R.array.security_questions_for_use).get(
                        questionPos
                    )
                }
                val setModel = QuestionVO(questionPos,question,trim)
                // ViewModelProvider on the activity returns the activity-scoped instance shared
                // with its other fragments. With no activity, viewModel is null and every update
                // below is skipped.
                val viewModel = fragment.activity?.let {
                    ViewModelProvider(it).get(PinCodeViewModel::class.java)
                }

                // Any exception while pushing values is only logged, and navigation to the email
                // page still happens.
                try {
                    viewModel?.securitySettings?.setValue(setModel)
                    // The A/B test is logged and then set to "C", but only when privateAbType
                    // exists.
                    viewModel?.privateAbType?.apply {
                        NavBarConfig.logPrivateAbTest(fragment.requireContext())
                        setValue("C")
                    }
                    // 8 is the value the mapping below labels MODE_EMAIL_NEW_SET.
                    viewModel?.modeStatus?.setValue(8)

                    // uiMode 2 为图案密码
                    viewModel?.pinCode?.setValue(
                        if (fragment.uiMode != 2) fragment.currentPwd else ""
                    )
                    viewModel?.gesturePassword?.setValue(
                        if (fragment.uiMode == 2) fragment.currentPwd else ""
                    )

                } catch (e: Exception) {
                    AppUtils.logEvent("202版本, SetSecurityQuestionFragment, 更新ViewModel失败: ${e.message}")
                }

                // The answer is written only as ***, so the log never holds it.
                AppUtils.logEvent(
                    "202版本, savePwdWhenEmailPageShow 跳转到邮箱页面viewmodel: 保存密保问题到ViewModel: " +
                            "questionPos=${fragment.selectPos}, question=${setModel.question}, answer=***"
                )

                // The diagnostics below compare the fragment's state with the ViewModel's.
                // Passwords print as *** when set and as null otherwise.
                val currentPwdHolder = fragment.currentPwd
                val viewModelPwd = viewModel?.currentPwd?.value
                // These labels exist only for the log line; unknown codes print as UNKNOWN_UI_MODE
                // or UNKNOWN_MODE.
                val currentUiModeHolder =
                    when (fragment.uiMode) {
                        -1 -> "UI_MODE_DEFAULT_PIN_4"
                        0 -> "UI_MODE_PIN_4"
                        1 -> "UI_MODE_PIN_6"
                        2 -> "UI_MODE_PATTERN"
                        else -> "UNKNOWN_UI_MODE"
                    }
                val viewModelUiMode = viewModel?.currentUiMode?.value
                val pageModeStatusHolder =
                    when (fragment.modeStatus) {
                        0 -> "MODE_VERIFY"
                        1 -> "MODE_CHANGE_PWD"
                        2 -> "MODE_NEW_SET"
                        3 -> "MODE_VERIFY_BACKGROUND_TO_FRONT"
                        4 -> "MODE_NEW_SET_CONFIRM"
                        5 -> "MODE_RESET"
                        6 -> "MODE_CHANGE_PWD_TYPE"
                        7 -> "MODE_EMAIL_MODIFY"
                        8 -> "MODE_EMAIL_NEW_SET"
                        else -> "UNKNOWN_MODE"
                    }
                val viewModelPageModeStatus = viewModel?.modeStatus?.value
                AppUtils.logEvent(
                    "202版本, savePwdWhenEmailPageShow 跳转到邮箱页面viewmodel:" +
                            "保存密保问题到ViewModel - " +
                            ", currentPwd=${currentPwdHolder?.let { "***" }}" +
                            ", viewmodel中的：${viewModelPwd?.let { "***" }}" +
                            "currentUiMode=$currentUiModeHolder" +
                            ", viewmodel中的：$viewModelUiMode" +
                            "pageModeStatus=$pageModeStatusHolder" +
                            ", viewmodel中的：$viewModelPageModeStatus"
                )

                // The question reaches NewCPlanEmailFragment twice: through pendingSettings on the
                // new fragment and through securitySettings in the ViewModel.
                PinCodeActivity.FragmentNavigator.replaceFragment(
                    fragment,
                    NewCPlanEmailFragment().apply {
                        this.pendingSettings = setModel
                    },
                    true, true
                )


            }
        }
    }
}
