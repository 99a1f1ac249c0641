/*
 * Turns a slash-separated path into one encrypted token. Each non-empty segment goes through
 * NameDecoder.encode, is wrapped in fixed text, and goes through NameDecoder.decode. The results
 * are joined with '+', and the whole string is encrypted with a fixed key.
 */
package phone.cleaner.cache.junk.residual

import android.text.TextUtils
import codec.NameDecoder

object PathEncoder {
    fun encode(path: String) : String {
        var target = path
        var encodePath: String
        // Dropping the leading slash keeps split from yielding an empty first segment.
        if (target.startsWith("/")) {
            target = target.substring(1)
        }
        encodePath = if (TextUtils.isEmpty(target)) {
            ""
        } else {
            val split = target.split("/").toTypedArray()
            val sb = StringBuilder()
            for (i in split.indices) {
                // Empty segments add no text but still get a separator, so "a//b" gives A, '+',
                // '+', B.
                if (!TextUtils.isEmpty(split[i])) {
                    sb.append(
                        NameDecoder.decode(
                            "n3r%(%A3" + NameDecoder.encode(
                                split[i]
                            ) + "7%U[vV@9"
                        )
                    )
                }
                if (i != split.size - 1) {
                    sb.append('+')
                }
            }

            sb.toString()
        }

        // If encrypt returns null, the !! throws a NullPointerException.
        return NameDecoder.encrypt(encodePath, "42W#RE>KWDRMaFy;")!!
    }
}
