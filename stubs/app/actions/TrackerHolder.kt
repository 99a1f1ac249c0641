// Stand-in for the myTarget ad SDK's tracker singleton holder (no registry serves myTarget).
package app.actions

object TrackerHolder {
    /** The one tracker of the process. */
    @JvmField
    val instance = Tracker()
}
