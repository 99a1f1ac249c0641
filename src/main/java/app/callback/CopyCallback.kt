package app.callback

/** Told by a sticker layout when a sticker has been copied (a text copy only when it has text). */
fun interface CopyCallback {
    fun onCopied()
}
