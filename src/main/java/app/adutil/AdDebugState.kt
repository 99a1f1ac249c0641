package app.adutil

/** Whether the ad SDK's debug logging is on; read and written under [lock]. */
object AdDebugState {
    @JvmField
    val lock = Any()

    @JvmField
    var enabled = false
}
