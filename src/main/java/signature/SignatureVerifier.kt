package signature

import android.content.Context
import integrity.IntegrityCheckA
import kotlin.random.Random

/**
 * The signature check that several screens run in onCreate: [getSignature] gives the app's
 * signing certificate as hex (the screen compares a slice of it with the expected bytes, all of
 * them or a prefix of [random] length), and any of the failure calls ends the process.
 * The certificate is read, and the process ended, by [IntegrityCheckA].
 */
object SignatureVerifier {

    @JvmField
    val random: Random = Random(System.currentTimeMillis() xor 0x5DEECE66DL)

    /** The hex of the first signing certificate, "" when it cannot be read or the reader is hooked. */
    @JvmStatic
    fun getSignature(context: Context): String = IntegrityCheckA.readCert(context)

    /** The signature did not match: the process ends. */
    @JvmStatic
    fun fail() = IntegrityCheckA.fail()

}
