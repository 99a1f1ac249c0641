package heartbeat

/** Whether the heartbeat runs; App turns it on before [Heartbeat.init]. */
class HeartbeatConfig private constructor() {
    @Volatile
    var enabled: Boolean = false

    companion object {
        private val INSTANCE = HeartbeatConfig()

        @JvmStatic
        fun getInstance(): HeartbeatConfig = INSTANCE
    }
}
