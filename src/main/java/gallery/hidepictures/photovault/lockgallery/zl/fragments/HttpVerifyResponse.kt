/*
 * Holds a verification response's code and message as a value type. Equals and hashCode both use
 * exactly those two fields, so responses with the same pair match in sets and maps.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

class HttpVerifyResponse(
    val code: Int,
    message: String,
) {
    val message: String = message

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HttpVerifyResponse) {
            return false
        }
        val that = other
        if (this.code != that.code) {
            return false
        }
        if (this.message != that.message) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = code
        // For code 2 the hash is 62 plus the message's hash.
        result = 31 * result + (message.hashCode())
        return result
    }

    override fun toString(): String {
        return "HttpVerifyResponse(code=${this.code}, message=${this.message})"
    }
}
