package app.util5

/** File kinds the media counts take in besides photos, videos, GIFs and RAW files. */
object CacheStore {
    /** True for SVG images (".svg", in any case). */
    @JvmStatic
    fun isCachePath(path: String): Boolean = path.endsWith(".svg", ignoreCase = true)
}
