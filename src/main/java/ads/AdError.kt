package ads

/**
 * Why an ad card failed to load or show: a readable message (usually "<card>:<reason>") and a
 * code, which the cards pass as 0 and keep the network's own code inside the message.
 */
open class AdError(@JvmField val message: String, @JvmField val code: Int) {
    fun getMessage(): String = message

    fun getCode(): Int = code

    override fun toString(): String = message
}
