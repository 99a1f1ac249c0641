package similar

/**
 * One scanned image of the similar-photo scan: its file [path], the perceptual [hash] of its
 * pixels (compared character by character when the scan groups alike photos) and its [modified]
 * time, by which the results are sorted.
 */
class ImageFingerprint {
    @JvmField
    var path: String? = null

    @JvmField
    var hash: String? = null

    @JvmField
    var modified: Long = 0L
}
