package gallery.hidepictures.photovault.lockgallery.common.utils

/**
 * Stand-in for the feedback mail's user id. The app derives it by encrypting "id#key" under a key
 * that `security.KeyDerivation` hides (see zl/fragments/NewEmailFragment); that key is not in the
 * tree and is not decoded here, so no id can be made and the mail goes without its "User ID" line.
 */
object UserIdProvider {

    @JvmStatic
    fun getUserId(source: String, value: String?): String? = null
}
