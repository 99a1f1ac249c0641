package security

import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

/**
 * The signature checks under the name that the screens import: [app.integrity.SignatureChecker]'s
 * random, and its reading and comparison of the signing certificate. A mismatch
 * ends the process.
 */
object SignatureChecker {
    @JvmField
    val random: Random = app.integrity.SignatureChecker.random

    @JvmStatic
    fun getSignature(activity: AppCompatActivity): String = app.integrity.SignatureChecker.getAppSignature(activity)

    @JvmStatic
    fun verifySignature(activity: AppCompatActivity) = app.integrity.SignatureChecker.verifySignature(activity)

    @JvmStatic
    fun fail(): Nothing = app.integrity.SignatureChecker.exitProcess()

}
