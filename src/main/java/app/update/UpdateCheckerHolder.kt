package app.update

import app.upgrade.HomeUpdateChecker

/** The one home-screen upgrade checker; the main screen creates it on first use. */
object UpdateCheckerHolder {
    @JvmField
    var instance: HomeUpdateChecker? = null
}
