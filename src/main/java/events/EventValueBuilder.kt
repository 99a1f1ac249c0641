package events

/**
 * Builds an event label from its name and the suffix of the screen it comes from; the last
 * argument only names the built value ("value") and is not part of it.
 */
object EventValueBuilder {
    @JvmStatic
    fun build(name: String?, suffix: String?, label: String?): String = name.orEmpty() + suffix.orEmpty()

    @JvmStatic
    fun join(name: String?, suffix: String?, label: String?): String = name.orEmpty() + suffix.orEmpty()
}
