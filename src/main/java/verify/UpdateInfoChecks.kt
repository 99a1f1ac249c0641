package verify

import app.support2.ConfigGate

/** Checks on the update info of a check before the splash screen acts on it. */
object UpdateInfoChecks {

    /** True when the answer offers an update (or one is already running) and carries its description. */
    @JvmStatic
    fun isValid(info: ConfigGate): Boolean = info.isUpdateAvailable() && info.payload != null
}
