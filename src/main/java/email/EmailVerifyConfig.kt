package email

/**
 * A pending check of the recovery e-mail, set while the PIN screen runs the recovery flow: the
 * address being verified and when the code was sent. The PIN screen clears it when it closes.
 */
class EmailVerifyConfig(
    @JvmField var email: String = "",
    @JvmField var sentAt: Long = 0L
) {
    /** Whether a code was sent less than [validMillis] ago. */
    fun isCodeValid(now: Long = System.currentTimeMillis(), validMillis: Long = 10 * 60 * 1000L): Boolean =
        sentAt > 0 && now - sentAt in 0 until validMillis
}
