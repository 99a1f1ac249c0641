package gallery.hidepictures.photovault.lockgallery.zl.dialogs

/**
 * How a forgotten PIN is verified: by the security question or by a code sent to the e-mail
 * address the user set.
 */
enum class VerifyType {
    Question,
    Email
}
