package processing

/**
 * One step of the picture story work. The worker runs rounds numbered 0, 1, 2...: in each round
 * every processor that accepts the round number processes it, and rounds go on while any
 * processor still accepts the next number. Every processor is closed at the end.
 */
interface PictureProcessor {
    /** Whether this processor has work for the given round. */
    fun canProcess(status: Int): Boolean

    /** Does this processor's work for the given round. */
    fun process(status: Int)

    /** Releases the processor's threads and resources; called once when the work ends. */
    fun close()
}
