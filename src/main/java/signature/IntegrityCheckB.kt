package signature

import android.content.Context
import integrity.IntegrityCheckA
import kotlin.random.Random

/**
 * The second signature check of the PIN screen: it reads the same signing certificate as
 * [IntegrityCheckA] (the screen compares another slice of it), with its own random source, and
 * [fail] ends the process when it does not match.
 */
object IntegrityCheckB {

    @JvmField
    val random: Random = Random(System.nanoTime())

    @JvmStatic
    fun readCert(context: Context): String = IntegrityCheckA.readCert(context)

    @JvmStatic
    fun fail() = IntegrityCheckA.fail()
}
