package relay

/** Takes the [Payload]s that dispatch2 TaskRunnable kind 2 hands on. */
fun interface Receiver {
    fun receive(payload: Payload)
}
