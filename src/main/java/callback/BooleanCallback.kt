package callback

/** Told a yes/no outcome once; the review-request step of app.view.MediaScanTask passes true. */
fun interface BooleanCallback {
    operator fun invoke(result: Boolean)
}
