package gallery.hidepictures.photovault.lockgallery.zl.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.QuestionVO

/**
 * State of the PIN code screen, shared by its lock fragments (PIN, password, pattern, e-mail and
 * security question steps). The screen sets the launch type, the step and the UI mode with
 * [set]; the fragments read them and hand back what the user entered.
 *
 * Launch types (modeStatus): 0 verify, 1 change password, 2 new password, 3 verify on return
 * from background, 5 reset, 6 change password type, 7 recover by e-mail. Steps (currentMode):
 * 0 create a password, 1 input the current one. UI modes: -1 default PIN, 0 PIN, 1 password,
 * 2 pattern.
 */
class PinCodeViewModel : ViewModel() {
    val modeStatus = MutableLiveData<Int>()
    val currentMode = MutableLiveData<Int>()
    val uiMode = MutableLiveData<Int>()

    val currentLaunchFrom = MutableLiveData<Int>()
    val currentUiMode = MutableLiveData<Int>()
    val modeLiveData = MutableLiveData<Int>()

    val pinCode = MutableLiveData<String>()
    val gesturePassword = MutableLiveData<String>()
    val currentPwd = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val securityQuestion = MutableLiveData<String>()
    /** The question, its position and the answer chosen on the security question page. */
    val securitySettings = MutableLiveData<QuestionVO>()
    val isFromRenewEmail = MutableLiveData<Boolean>()
    val isResetEmail = MutableLiveData<Boolean>()
    /** Whether the PIN flow was opened from the private folder (the e-mail page reads it). */
    val fromPrivate = MutableLiveData<Boolean>()

    /** Next step of the A/B/C setup test ("C" by default) and the group of this user. */
    val nextStep = MutableLiveData<String>()
    val privateAbType = MutableLiveData<String>()
    val resetPwdFrom = MutableLiveData<String>()

    /** Level and stage of the setup the user reached, by lock type. */
    val stages = HashMap<Int, Pair<Int, Int>>()

    fun set(launchType: Int, step: Int, mode: Int) {
        modeStatus.value = launchType
        currentMode.value = step
        uiMode.value = mode
        currentUiMode.value = mode
    }

    fun setUiMode(mode: Int) {
        uiMode.value = mode
        currentUiMode.value = mode
    }

    /** Keeps what the user entered: a pattern when [isGesture], otherwise a PIN or password. */
    fun updatePassword(password: String, isGesture: Boolean) {
        if (isGesture) gesturePassword.value = password else pinCode.value = password
        currentPwd.value = password
    }

    fun saveStage(type: Int, level: Int, stage: Int) {
        stages[type] = level to stage
    }
}
