/*
 * Immutable status code and message; the data class supplies equals, hashCode and copy.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

data class HttpVerifyResponse(val code: Int, val message: String)
