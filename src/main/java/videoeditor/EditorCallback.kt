package videoeditor

/** Told once when a [VideoEditor] run ends: the output file is complete, or it failed. */
interface EditorCallback {
    /** The output file is written completely. */
    fun onFinish()

    /** The run failed or was stopped; the output file may be partial or missing. */
    fun onError(message: String)
}
