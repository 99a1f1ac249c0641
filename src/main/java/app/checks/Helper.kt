package app.checks

import app.support2.ConfigGate

/** Checks on the answer of an update check ([ConfigGate]). */
object Helper {

    /**
     * True when the update's install ended without the update: it failed or was canceled
     * (install status 5 or 6). An update that did not install is not reported as done.
     */
    // GUESS: the kept-out app/update/HomeUpdateChecker twin skips a failed task (CharUtils.isTaskFailed,
    // which exists nowhere) at this point; the install status is the failure ConfigGate carries.
    @JvmStatic
    fun isSpecial(config: ConfigGate): Boolean = config.installStatus == 5 || config.installStatus == 6
}
