package callback

/**
 * What a FeedbackView hands its feedback to when the user submits: the star rating (-1 when the
 * rating bar is hidden), the paths of the attached photos, and the typed text.
 */
interface FeedbackCallback {
    fun submit(rate: Int, photoPaths: List<String>, feedback: String?)
}
