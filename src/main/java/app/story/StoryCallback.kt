package app.story

/** What the story scan asks of the app while it works: the size in bytes of a media file. */
interface StoryCallback {
    fun getFileSize(path: String): Long
}
