// Stand-in for the myTarget ad SDK's collection flags (no registry serves myTarget).
package flags

object SyncFlags {
    /** Whether the SDK's data collection has been started; the stand-in never starts it. */
    @JvmStatic
    @Volatile
    var isCollectStarted: Boolean = false
}
