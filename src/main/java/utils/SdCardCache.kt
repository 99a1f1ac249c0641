package utils

/**
 * The SD card root path, looked up once and kept for the process. Empty until a lookup has found a
 * card, so an empty result is looked up again on the next use.
 */
object SdCardCache {
    @JvmStatic
    var sdCardPath: String = ""
}
