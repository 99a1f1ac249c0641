package gallery.hidepictures.photovault.lockgallery.common.utils

/**
 * Which key a build encrypts its mail requests with: the store release, a debug build, or a
 * Firebase App Distribution test build. The mail server is told about the non-release keys
 * through a "debug" parameter.
 */
enum class AesKeyType {
    RELEASE,
    DEBUG,
    FIREBASE_DISTRIBUTION
}
