package events

/** Joins an event label's name and suffix (see [EventValueBuilder]). */
object EventValues {
    @JvmStatic
    fun join(name: String?, suffix: String?, label: String?): String = EventValueBuilder.join(name, suffix, label)
}
