/*
 * Gathers helpers used across the app: a companion that binds to the running App and serves it as
 * Application or Context, hex, MD5 and cipher string helpers, XML pull-parser checks, directory
 * listing and recursive zip writing. Instances take an integer type that only zza reads, to choose
 * which call supplies its value. convert turns a two-key map into an AdPathData by Base64-decoding
 * and decrypting key b. formatYear picks the date shown for an ImageStory. The companion members
 * share one field, app, which getInstance rebinds on every call.
 */
package app.stats

import app.events.AppPreferences as RunCountPreferences
import android.app.Application
import android.util.Base64
import android.util.Log
import app.helper.MapConverter
import app.intent.ResultCallback
import app.media.MediaUtils
import app.tasks3.CharUtils
import com.selvovan.room.bean.story.ImageStory
import measurement.flags.zzmz
import measurement.flags.zznk
import measurement.flags.zznq
import measurement.flags.zznr
import measurement.flags.zzpa
import measurement.flags.zzpg
import measurement.flags.zzps
import converter.ValueConverter
import cipher.ByteCipher
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import hex.HexDigits
import phone.cleaner.cache.junk.ad.AdPathData
import phone.cleaner.cache.junk.app.JunkFileFilter
import java.io.Closeable as CloseableResource
import subtitle.SubtitleProvider
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import kotlinx.coroutines.suspendCancellableCoroutine
import org.xmlpull.v1.XmlPullParser

class AppSession(private val type: Int) : Supplier, ValueConverter, MapConverter, SubtitleProvider {

    companion object{
        /**
         * Shared by every caller. It is lateinit, so reading it before reset or getInstance has
         * run throws UninitializedPropertyAccessException.
         */
        lateinit var app: App
        /**
         * Returns app as it stands, without rebinding it as getInstance does.
         */
        fun getApp(): Application {
            return app
        }

        /**
         * The running application, as the analytics calls take it. Binds [app] to it first, so
         * getApp serves the same instance afterwards.
         */
        @JvmStatic
        fun getInstance(): App {
            // Runs on every call, so a change to App.instance shows up here at once, but reaches
            // getApp only after some call to getInstance or reset.
            reset()
            return app
        }

        /** The running application as a Context, for the analytics and preference calls. */
        @JvmStatic
        fun getContext(): android.content.Context = getInstance()

        /** The running application's context, for font and resource look-ups. */
        @JvmStatic
        fun getAppContext(): android.content.Context = getInstance().applicationContext

        /** Binds the session to the running application (App.instance) again, dropping any earlier one. */
        @JvmStatic
        fun reset() {
            app = App.instance
        }

        /** The application's context, for the lock screens' analytics calls. */
        @JvmStatic
        fun getSessionContext(): android.content.Context = App.getAppContext()

        /** The app settings that count the app's runs; see [RunCountPreferences.sessionNumber]. */
        @JvmStatic
        fun get(context: android.content.Context): RunCountPreferences =
            RunCountPreferences.getInstance(context)

        /**
         * Suspends the caller until the continuation wrapped in ResultCallback is resumed; the
         * resumed value is the result, and cancelling the coroutine cancels the wait.
         */
        suspend inline fun BaseSimpleActivity.awaitResponse(action: String): Any? = suspendCancellableCoroutine { continuation ->
            requestPathAccess(action, ResultCallback(continuation))
        }

        // Lowercase hex representation, empty for an empty array
        private inline fun ByteArray.bytesToHex(): String {
            if (isEmpty()) {
                return ""
            }
            val digits = HexDigits.DIGITS
            // Two characters per byte, so the buffer is sized exactly.
            val buffer = StringBuffer(size * 2)
            for (b in this) {
                // High nibble first. For byte 0xAB (-85), -85 shr 4 is -6, and masking with 0xf
                // gives index 10; the mask drops the sign bits the shift keeps. The low nibble is
                // -85 and 0xf, index 11.
                buffer.append(digits[b.toInt() shr 4 and 0xf])
                buffer.append(digits[b.toInt() and 0xf])
            }
            return buffer.toString()
        }

        fun String.encryptToHex(password: String): String? {
            // Encrypts the UTF-8 bytes and hex-encodes them; null when ByteCipher.crypt returns
            // null.
            return ByteCipher.crypt(password, Cipher.ENCRYPT_MODE, this.toByteArray(Charsets.UTF_8))?.bytesToHex()
        }

        /**
         * Any exception, such as a bad hex digit from hexToByteArray, is printed and yields null.
         * The decrypted bytes are read as UTF-8 by String(ByteArray).
         */
        fun decryptHex(hex: String, password: String): String? {
            try {
                // Convert the hex string to a byte array
                val byteArray = hex.hexToByteArray()
                return ByteCipher.crypt(password, Cipher.DECRYPT_MODE, byteArray)?.let { String(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun String.hexToByteArray(): ByteArray {
            val length = this.length
            val byteArray = ByteArray(length / 2)
            // Steps over pairs of characters. With an odd length the last character is dropped:
            // "abc" gives one byte from "ab". An empty string gives an empty array.
            for (i in 0 until length - 1 step 2) {
                val firstDigit = Character.digit(this[i], 16)
                val secondDigit = Character.digit(this[i + 1], 16)
                // A character that is not a hex digit throws IllegalArgumentException.
                require(firstDigit != -1) { "Invalid Hexadecimal Character: " + this[i] }
                require(secondDigit != -1) { "Invalid Hexadecimal Character: " + this[i + 1] }
                // "7f" gives 7 shl 4 + 15 = 127; "ff" gives 255, which toByte stores as -1.
                byteArray[i / 2] = ((firstDigit shl 4) + secondDigit).toByte()
            }
            return byteArray
        }

        fun String.md5Hex(): String? {
            var hash: ByteArray? = null
            try {
                // An MD5 digest is 16 bytes, so a successful call returns 32 hex characters; if
                // the digest fails the result is null.
                hash = MessageDigest.getInstance("MD5").digest(this.toByteArray(Charsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hash?.bytesToHex()
        }

        fun String.toLowerAscii(): String {
            if (isEmpty()) {
                return this
            }
            val array = toCharArray()
            for (i in array.indices) {
                val ch = array[i].code
                // Only ASCII A-Z change: 'A' (65) + 0x20 is 97, 'a'. Letters outside ASCII, such
                // as accented capitals, stay as they are.
                if (ch in 65..90) { // [A-Z]
                    array[i] = (ch + 0x20).toChar() // to lowercase
                }
            }
            return String(array)
        }

        fun XmlPullParser.isEndTagNamed(s: String): Boolean {
            return (eventType == XmlPullParser.END_TAG && name == s)
        }

        fun XmlPullParser.isStartTagNamed(s: String): Boolean {
            return (eventType == XmlPullParser.START_TAG && name == s)
        }

        fun XmlPullParser.getAttribute(s: String): String? {
            // Returns the value of the first attribute whose name matches exactly, or null. At
            // events other than a start tag, attributeCount is -1, so the result is null.
            for (i in 0 until attributeCount) if (getAttributeName(i) == s) return getAttributeValue(i)
            return null
        }

        fun mapDirFiles(dirName: String):HashMap<String, String>{
            val map = HashMap<String,String>()
            try {
                val file = File(dirName)
                if (file.exists()) {
                    // A null listFiles result, as for a path that is not a directory, returns the
                    // empty map.
                    for (f in file.listFiles(JunkFileFilter(0)) ?: return map) {
                        val name = f.name
                        // Keys are decoded names and values are full paths. If two files' names
                        // decode alike, only the later one is kept.
                        map[MediaUtils.decodeString(name)] = "$dirName/$name"
                    }
                }
            }catch (e: java.lang.Exception){
                // An exception stops the listing and returns whatever was mapped so far.
                e.printStackTrace()
            }
            return map
        }

        fun CloseableResource?.closeQuietly() {
            try {
                // Only IOException is swallowed. Other exceptions still propagate, and a null
                // receiver does nothing.
                this?.close()
            } catch (ioe: IOException) {
                // ignore
            }
        }

        fun zipFiles(zipFileName:String?, files: ArrayList<String?>) {
            // A null target name writes nothing, not even an empty archive.
            if (zipFileName == null) return
            var out: ZipOutputStream? = null
            try {
                out = ZipOutputStream(FileOutputStream(zipFileName))
                for (pathname in files) {
                    // Null or blank paths are skipped.
                    val file = if (pathname.isNullOrBlank()) continue else File(pathname)
                    // Each path is added at the archive root, so a directory keeps its own name as
                    // the top folder.
                    if (!addToZip(out, file, "")) {
                        break
                    }
                }
            } finally {
                // finish writes the archive's closing records. The nested finally closes the
                // stream even when finish throws. Exceptions from adding files still reach the
                // caller.
                try {
                    out?.finish()
                } finally {
                    out?.close()
                }
            }
        }

        /**
         * Builds the entry name as dir, a separator and the file name: dir "photos" and file
         * "a.jpg" give "photos/a.jpg" on Android, and an empty dir gives just "a.jpg".
         */
        fun addToZip(out: ZipOutputStream, file:File, dir: String?):Boolean {
            // 判断文件是不是文件夹
            val fileName = dir +
                    (if (dir.isNullOrBlank()) "" else File.separator) +
                    file.name
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files.isNullOrEmpty()) {
                    // An empty directory is stored as an entry ending in '/', which zip readers
                    // treat as a folder, so it survives extraction.
                    val zipEntry = ZipEntry("$fileName/")
                    zipEntry.setComment(null)
                    out.putNextEntry(zipEntry)
                    out.closeEntry()
                } else {
                    // Children are added recursively under this directory's entry name. A false
                    // from any child stops the walk and is passed up.
                    for (superFile in files) {
                        // 递归
                        if (!addToZip(out, superFile, fileName)){
                            return false
                        }
                    }
                }
            } else {
                var inputStream: InputStream? = null
                try {
                    val bufferStream = BufferedInputStream(FileInputStream(file)).also { inputStream = it }
                    val zipEntry = ZipEntry(fileName)
                    zipEntry.comment = null
                    out.putNextEntry(zipEntry)
                    // Copies in 8192-byte chunks until read returns -1.
                    val data = ByteArray(8192)
                    var count: Int
                    while (bufferStream.read(data, 0, 8192).also { count = it } != -1) {
                        out.write(data, 0, count)
                    }
                    out.closeEntry()
                } finally {
                    // The input is closed even if reading or writing fails. In that case the entry
                    // stays open and the exception propagates.
                    inputStream?.close()
                }
            }
            return true
        }
    }

    /**
     * Key a must hold a whole number and key b Base64 text, decoded with flag 0 (default). A
     * missing key becomes the text "null".
     */
    override fun convert(map: HashMap<String, Any?>): Any? {
        val index = map["a"].toString()
        val content = map["b"].toString()
        val decrypt = try {
            val decode = Base64.decode(content, 0)
            ByteCipher.crypt("YOUR_16_BYTE_KEY", Cipher.DECRYPT_MODE, decode)?.toString(Charsets.UTF_8)
        }catch (e: java.lang.Exception){
            e.printStackTrace()
            null
        }
        // A failed decode or decryption leaves decrypt null, so this throws NullPointerException
        // rather than returning null.
        val pathCode = decrypt!!
        // Throws NumberFormatException when index is not a whole number.
        val indexValue = index.toLong()
        return AdPathData().also {
            it.pathCode = pathCode
            it.index = indexValue
        }
    }

    /**
     * Story 512 uses the first value of getBetweenTime. Other stories use matchDate when it is
     * positive, else createTime. Any exception yields an empty string.
     */
    override fun formatYear(item: ImageStory): String {
        return try {
            if (item.storyId == 512) {
                CharUtils.formatDate(item.getBetweenTime().first)
            } else {
                if (item.matchDate <= 0) {
                    CharUtils.formatDate(item.createTime)
                } else {
                    CharUtils.formatDate(item.matchDate)
                }
            }.also {
                // Logs every formatted result at error level.
                Log.e("ObtainSubtitleYearMonthDay", "processSubtitle: $it")
            }
        }catch (e:Exception){
            e.printStackTrace()
            ""
        }
    }

    /**
     * type is fixed at construction. The values 0 to 8 each pick one call, and the results for 0
     * and 2 are converted with toInt. Every other value, negatives included, falls to the last
     * branch.
     */
    override fun zza(): Any? {
        return when (type) {
            0 -> zzmz.zzaf().toInt()
            1 -> zznk.zzc()
            2 -> zzmz.zzal().toInt()
            3 -> zzpa.zzb()
            4 -> zzmz.zzaq()
            5 -> zzps.zzb()
            6 -> zzmz.zzat()
            7 -> zzpg.zzh()
            8 -> zznr.zzb()
            else -> zznq.zzb()
        }
    }
}
