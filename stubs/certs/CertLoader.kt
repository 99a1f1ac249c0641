// Stand-in for the myTarget ad SDK's certificate reader (no registry serves myTarget): it reads a
// bundled PEM certificate from a raw resource as text, and turns such text into a stream that a
// CertificateFactory can parse.
package certs

import android.content.Context
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.cert.CertificateFactory

class CertLoader(private val context: Context, private val certificateFactory: CertificateFactory) {

    /** The text of raw resource [resId], or null when it cannot be read. */
    fun readCertResource(resId: Int): String? =
        try {
            context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (exc: Exception) {
            Log.e("CertLoader", "can't read certificate resource $resId", exc)
            null
        }

    companion object {
        @JvmStatic
        fun toStream(text: String): InputStream = ByteArrayInputStream(text.toByteArray(Charsets.UTF_8))
    }
}
