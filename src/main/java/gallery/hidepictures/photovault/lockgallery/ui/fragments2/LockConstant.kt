package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import prefs.PreferenceStore

/**
 * State of the PIN / pattern setup and unlock flow, shared by the lock fragments, the PIN code
 * screens and the security question dialogs.
 *
 * The chosen UI mode (0 PIN, 1 password, 2 pattern) is stored under "current_ui_mode_key"; a
 * mode of -1 is stored as 0. The other values live for the flow only and are reset by [clear].
 */
object LockConstant {
    const val UI_MODE_KEY = "current_ui_mode_key"
    const val LOCK_TYPE_KEY = "config_lock_type"
    const val QUESTION_INDEX_KEY = "config_security_question_index"
    const val QUESTION_SET_KEY = "config_security_question_set"

    /** A/B/C test groups of the private vault setup; C is the default group. */
    enum class PrivateAbType(val value: String) {
        A("A"),
        B("B"),
        C("C")
    }

    /** The mode of the flow's last step (set, confirm, verify) when it changed. */
    @JvmStatic
    var modeStatus = 0
        private set

    @JvmStatic
    var unlockMode = 0
        private set

    @JvmStatic
    var verifyType: VerifyType = VerifyType.Question
        private set

    @JvmStatic
    var selectedQuestion = -1
        private set

    @JvmStatic
    var questionSaved = false
        private set

    /** Failed attempts so far and whether the recovery choice has been offered. */
    @JvmStatic
    var errorCount = 0
        private set

    @JvmStatic
    var recoveryOffered = false
        private set

    /** The password being set, kept until the confirm step has matched it. */
    @JvmStatic
    var pendingPassword = ""
        private set

    @JvmStatic
    fun saveUiMode(mode: Int) {
        PreferenceStore.put(if (mode == -1) 0 else mode, UI_MODE_KEY)
    }

    @JvmStatic
    fun saveUiMode(mode: Int, status: Int) {
        saveUiMode(mode)
        modeStatus = status
    }

    /** Setting a new lock: the chosen mode becomes the stored one and the flow starts afresh. */
    @JvmStatic
    fun resetConfig(mode: Int) {
        saveUiMode(mode)
        clear()
    }

    @JvmStatic
    fun recordModeChange(mode: Int, status: Int) {
        modeStatus = status
        if (mode != -1) saveUiMode(mode)
    }

    @JvmStatic
    fun saveLockType(type: Int) {
        PreferenceStore.put(type, LOCK_TYPE_KEY)
    }

    /** The type picked on first setup is the UI mode: PinCodeActivity opens its first page in it. */
    @JvmStatic
    fun savePinType(type: Int) {
        PreferenceStore.put(type, UI_MODE_KEY)
    }

    @JvmStatic
    fun savePassword(password: String) {
        pendingPassword = password
    }

    @JvmStatic
    fun setUnlockMode(mode: Int) {
        unlockMode = mode
    }

    @JvmStatic
    fun setVerifyType(type: VerifyType) {
        verifyType = type
    }

    @JvmStatic
    fun saveQuestionIndex(index: Int) {
        selectedQuestion = index
        PreferenceStore.put(index, QUESTION_INDEX_KEY)
    }

    @JvmStatic
    fun markQuestionSaved() {
        questionSaved = true
        PreferenceStore.put(true, QUESTION_SET_KEY)
    }

    /** Records the failed attempts and whether the user was sent to recover the password. */
    @JvmStatic
    fun setLockState(count: Int, offeredRecovery: Boolean) {
        errorCount = count
        recoveryOffered = offeredRecovery
    }

    /** Ends the flow: attempts, the pending password and the flow modes are forgotten. */
    @JvmStatic
    fun clear() {
        errorCount = 0
        recoveryOffered = false
        pendingPassword = ""
        unlockMode = 0
        modeStatus = 0
    }

}
