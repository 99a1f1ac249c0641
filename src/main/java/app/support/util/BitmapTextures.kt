/*
 * Gathers stateless helpers that the app calls through the companion object: ASCII case conversion
 * and comparison, length-prefixed Parcel field writers, Opus header and packet-duration
 * arithmetic, upload of a Bitmap into a GL texture, AES encryption to and from hex, SQLite
 * statement execution, and a lazily created typeface cache. The Parcel writers share one layout:
 * beginHeader writes a header int and a zero length slot, the payload follows, and finishHeader
 * seeks back to fill in the payload's byte length. Every beginHeader must therefore be paired with
 * a finishHeader on the same parcel. The only mutable shared state is typefaceCache, which
 * getCachedTypeface creates on first use and fills through loadTypeface. decryptHex and
 * encryptToHex both take their key from getKeyBytes, so text encrypted by one can be read back by
 * the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support.util

import com.airbnb.lottie.parser.ColorParser as ColorValueParser
import com.airbnb.lottie.parser.FloatParser as FloatValueParser
import com.airbnb.lottie.parser.IntegerParser as IntegerValueParser
import com.airbnb.lottie.parser.PathParser as PathValueParser
import com.airbnb.lottie.model.animatable.AnimatableColorValue
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.utils.Utils as MiscUtils
import app.gallery.model.PrivateFolder
import android.content.Context
import android.database.SQLException
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.ArrayMap
import app.utils2.CoroutineSuspender
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import com.airbnb.lottie.parser.moshi.JsonReader
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.StepBitmap
import gl.render.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import app.stats.AppSession
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import fonts.FontLoader
import com.airbnb.lottie.LottieComposition

// Left out, as the one construction (kind 26) is posted as an event: m with its d_2 side (Gson's
// internal map constructor), and the uncalled runSuspending (kotlinx.coroutines' internal
// undispatched start) and requireSegment/isSegmentMarker (kotlinx.coroutines' internal segments).
// Also left out: the ValueSource/LookupDownloadCallback supertypes and the uncalled
// applyTransform(DrawContext, ...), names that exist nowhere (nothing reads the event through them).
class BitmapTextures(
    val kind: Int
) {
    /**
     * Both getters return fixed values whatever kind holds.
     */
    val amount: Int get() = 1
    val type: String get() = ""


    companion object {

        /**
         * Builds the key afresh on each call. The prefix gives 6 bytes and the loop adds 10, so
         * the result is 16 bytes long, which is a valid AES key length for the SecretKeySpec users
         * below.
         */
        fun getKeyBytes(): ByteArray {
            var keyPart = ""
            for (i in 0 until 10) keyPart += "l"
            return ("xDELLx" + keyPart).toByteArray()
        }

        /**
         * Stays null until the first getCachedTypeface call. Entries can map to null if
         * loadTypeface ever yields null.
         */
        var typefaceCache: ArrayMap<String, Typeface?>? = null

        // parseAnimatableFloat/Int/Point/Color (a copy of Lottie's own value parser over its
        // package-private KeyframesParser) are left out: nothing calls them (README).

        fun isCurrentStep(current: StepBitmap?, step: EditStep): Boolean {
            // Compares by identity, not equals. A null current gives false because step is
            // non-null.
            return step === current?.step
        }


        fun throwSqlError(code: Int, message: String?) {
            // The message part is added only when one is given. For example, code 5 with "busy"
            // throws "Error code: 5, message: busy", while code 5 with null throws "Error code:
            // 5".
            val details: String = if (message != null) {
                ", message: $message"
            } else {
                ""
            }
            throw SQLException("Error code: $code$details")
        }

        fun toLowerAscii(string: String): String {
            val length = string.length

            // Returns the same instance when no 'A'..'Z' character is present. It copies the
            // characters only at the first hit and converts from that index on, since the earlier
            // characters are already known to need no change.
            for (i in 0 until length) {
                if (string[i] in 'A'..'Z') {
                    val chars = string.toCharArray()

                    var j = i
                    while (j < length) {
                        val c = chars[j]
                        if (c in 'A'..'Z') {
                            // XOR with 32 flips the case bit, so 'A' (65) becomes 'a' (97).
                            // Non-ASCII letters are left unchanged.
                            chars[j] = (c.code xor 32).toChar()
                        }
                        j++
                    }

                    return String(chars)
                }
            }

            return string
        }

        fun toUpperAscii(string: String): String {
            val length = string.length

            for (i in 0 until length) {
                // Mirrors toLowerAscii. Here only 'a'..'z' triggers the copy, and XOR 32 maps 'a'
                // (97) to 'A' (65).
                if (string[i] in 'a'..'z') {
                    val chars = string.toCharArray()

                    var j = i
                    while (j < length) {
                        val c = chars[j]
                        if (c in 'a'..'z') {
                            chars[j] = (c.code xor 32).toChar()
                        }
                        j++
                    }

                    return String(chars)
                }
            }

            return string
        }

        fun writeBundleField(parcel: Parcel, fieldId: Int, value: Bundle?) {
            // A null value writes nothing at all, not even a header, so the field is simply absent
            // from the parcel. The same rule holds for every length-prefixed writer below.
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            parcel.writeBundle(value)
            finishHeader(parcel, start)
        }


        fun writeByteArrayField(parcel: Parcel, fieldId: Int, value: ByteArray?) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            parcel.writeByteArray(value)
            finishHeader(parcel, start)
        }


        fun writeBinderField(parcel: Parcel, fieldId: Int, value: IBinder?) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            parcel.writeStrongBinder(value)
            finishHeader(parcel, start)
        }


        fun writeParcelableField(parcel: Parcel, fieldId: Int, value: Parcelable?, flags: Int) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            value.writeToParcel(parcel, flags)
            finishHeader(parcel, start)
        }


        fun writeStringField(parcel: Parcel, fieldId: Int, value: String?) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            parcel.writeString(value)
            finishHeader(parcel, start)
        }


        fun writeStringArrayField(parcel: Parcel, fieldId: Int, value: Array<String?>?) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            parcel.writeStringArray(value)
            finishHeader(parcel, start)
        }


        fun writeStringListField(parcel: Parcel, fieldId: Int, value: List<String>?) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            parcel.writeStringList(value)
            finishHeader(parcel, start)
        }


        /**
         * Layout is the element count, then for each element an int slot. The slot holds 0 for a
         * null element; otherwise it is first written as 1 and then overwritten with that
         * element's byte size.
         */
        fun writeParcelableArrayField(parcel: Parcel, fieldId: Int, value: Array<Parcelable?>?, flags: Int) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            val count = value.size
            parcel.writeInt(count)
            for (i in 0 until count) {
                val item = value[i]
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    // Remembers where the slot sits, writes the element, seeks back to store end
                    // minus begin, and returns to end. For example, an element that writes 12
                    // bytes with its slot at p has begin p+4 and end p+16, so the slot becomes 12.
                    val lengthPos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val begin = parcel.dataPosition()
                    item.writeToParcel(parcel, flags)
                    val end = parcel.dataPosition()
                    parcel.setDataPosition(lengthPos)
                    parcel.writeInt(end - begin)
                    parcel.setDataPosition(end)
                }
            }
            finishHeader(parcel, start)
        }


        fun writeParcelableListField(parcel: Parcel, fieldId: Int, value: List<*>?) {
            if (value == null) return
            val start = beginHeader(parcel, fieldId)
            val count = value.size
            parcel.writeInt(count)
            for (i in 0 until count) {
                // Each element is cast to Parcelable, so a non-Parcelable element throws
                // ClassCastException. Unlike the array variant, elements are always written with
                // flags 0.
                val item = value[i] as Parcelable?
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    val lengthPos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val begin = parcel.dataPosition()
                    item.writeToParcel(parcel, 0)
                    val end = parcel.dataPosition()
                    parcel.setDataPosition(lengthPos)
                    parcel.writeInt(end - begin)
                    parcel.setDataPosition(end)
                }
            }
            finishHeader(parcel, start)
        }


        fun writeIntField(parcel: Parcel, fieldId: Int, value: Int) {
            var packed = fieldId
            // Packs the whole field into one int with no length word: fieldId in the low 16 bits
            // and value in the high 16 bits. For example, fieldId 3 with value 5 gives 0x00050003.
            // Bits of value above 16 are shifted out and lost, and fieldId must stay below
            // 0x10000.
            parcel.writeInt(packed or (value shl 16))
        }

        // Writes a field header with a zero length placeholder and returns where the payload starts.
        fun beginHeader(parcel: Parcel, fieldId: Int): Int {
            // The OR sets the high 16 bits to 0xFFFF. That distinguishes this header from
            // writeIntField's packed form, where the high half carries the value.
            parcel.writeInt(-0x10000 or fieldId)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        // Goes back to the placeholder written by beginHeader and stores the payload length.
        fun finishHeader(parcel: Parcel, start: Int) {
            val end = parcel.dataPosition()
            // beginHeader returned the position just after the 4-byte length slot, so start - 4 is
            // that slot. The stored length counts payload bytes only, not the header.
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        fun appendPlaceholders(sb: StringBuilder, count: Int) {
            // Commas go between marks only. For example, count 3 gives "?,?,?", and count 0 or
            // less appends nothing.
            for (i in 0 until count) {
                sb.append("?")
                if (i < count - 1) sb.append(",")
            }
        }

        fun getColorCompat(context: Context, colorResId: Int): Int {
            // Resolves the color through the resources without passing a theme.
            return context.resources.getColor(colorResId)
        }

        fun daysSince(timestamp: Long?): Int {
            val now = System.currentTimeMillis()
            // A null timestamp throws NullPointerException here.
            val start = timestamp!!
            val diff = now - start
            // A timestamp in the future, or equal to now, counts as zero days.
            if (diff <= 0) return 0
            // Integer division floors to whole days. For example, 36 hours gives 1, and 23 hours
            // gives 0.
            val days = diff / (24 * 60 * 60 * 1000L)
            return if (days < 1) 0 else days.toInt()
        }

        fun findTimestampByName(name: String?, list: List<PrivateFolder>?): Long {
            // Returns the modified value of the first folder whose name equals the given name. It
            // returns 0 when there is no match, or when the list is null or empty.
            if (list != null && list.size > 0) {
                for (item in list) {
                    if (item.name == name) return item.modified
                }
            }
            return 0L
        }

        fun collectNames(list: List<PrivateFolder>?): ArrayList<String> {
            // The result keeps the list's order and duplicates. A null or empty list gives an
            // empty result.
            val result = ArrayList<String>()
            if (list != null && list.size > 0) {
                for (item in list) {
                    result.add(item.name)
                }
            }
            return result
        }

        fun createOpusCodecData(opusHead: ByteArray): ArrayList<ByteArray> {
            // Reads the pre-skip as a little-endian 16-bit value from header bytes 10 and 11, so
            // the header must be at least 12 bytes long or indexing throws.
            val preSkip = ((opusHead[10].toInt() and 255) or ((opusHead[11].toInt() and 255) shl 8)).toLong()
            // Converts samples at 48 kHz to nanoseconds. For example, a pre-skip of 312 gives
            // 312e9 / 48000 = 6,500,000.
            val decodeDelay = (1000000000L * preSkip) / 48000L
            val seekPreRoll = 80000000L
            // The list holds the header array itself, then two 8-byte longs in native byte order:
            // the computed delay and the fixed 80,000,000 pre-roll.
            return arrayListOf(
                opusHead,
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(decodeDelay).array(),
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(seekPreRoll).array()
            )
        }

        fun md5Hex(input: String?): String {
            // A null input gives an empty string rather than a hash.
            if (input == null) return ""
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(input.toByteArray(), 0, input.toByteArray().size)
                val hash = digest.digest() ?: return ""
                val sb = StringBuffer(hash.size * 2)
                for (b in hash) {
                    val value = b.toInt()
                    // Bytes are sign-extended to Int, but masking after the shift still gives the
                    // right nibble. For example, byte -1 becomes 0xFFFFFFFF, and (shr 4) and 0x0F
                    // gives 15, which is 'f'. Output is lowercase with two characters per byte.
                    sb.append("0123456789abcdef"[value shr 4 and 0x0F])
                    sb.append("0123456789abcdef"[value and 0x0F])
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return ""
            }
        }

        // Duration in microseconds of an Opus packet, read from its TOC byte and frame count byte.
        fun opusPacketDurationUs(toc: Byte, countByte: Byte): Long {
            val tocValue = toc.toInt() and 255
            val configSource = toc.toInt() and 3
            // The low two bits of the TOC byte pick the frame count. Code 0 means one frame, codes
            // 1 and 2 mean two frames, and code 3 takes the count from the low six bits of the
            // next byte.
            val frameCount: Int = when (configSource) {
                0 -> 1
                1, 2 -> 2
                else -> countByte.toInt() and 63
            }
            // The upper five bits form the config. For example, config 1 gives 10000 shl 1 =
            // 20000, config 3 gives 60000, config 13 gives 10000 shl 1 = 20000, and config 19
            // gives 2500 shl 3 = 20000. So code 3 with a count byte of 4 and config 19 yields 4 ×
            // 20000 = 80000.
            val config = tocValue shr 3
            val configBits = config and 3
            val frameDuration: Int = when {
                config >= 16 -> 2500 shl configBits
                config >= 12 -> 10000 shl (config and 1)
                configBits == 3 -> 60000
                else -> 10000 shl configBits
            }
            return frameCount.toLong() * frameDuration
        }

        /**
         * Performs exactly the same arithmetic as opusPacketDurationUs and returns the same value
         * for the same inputs.
         */
        fun opusPacketDurationUsAlt(toc: Byte, countByte: Byte): Long {
            val tocValue = toc.toInt() and 255
            val configSource = toc.toInt() and 3
            val frameCount: Int = when (configSource) {
                0 -> 1
                1, 2 -> 2
                else -> countByte.toInt() and 63
            }
            val config = tocValue shr 3
            val configBits = config and 3
            val frameDuration: Int = when {
                config >= 16 -> 2500 shl configBits
                config >= 12 -> 10000 shl (config and 1)
                configBits == 3 -> 60000
                else -> 10000 shl configBits
            }
            return frameCount.toLong() * frameDuration
        }

        fun createOpusPrivateData(opusHead: ByteArray): ArrayList<ByteArray> {
            // Performs the same computation as createOpusCodecData, with the same header-length
            // precondition and the same three-entry result.
            val preSkip = ((opusHead[10].toInt() and 255) or ((opusHead[11].toInt() and 255) shl 8)).toLong()
            val decodeDelay = (1000000000L * preSkip) / 48000L
            val seekPreRoll = 80000000L
            return arrayListOf(
                opusHead,
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(decodeDelay).array(),
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(seekPreRoll).array()
            )
        }

        fun createGlTexture(bitmap: Bitmap, width: Int, height: Int, flip: Boolean): Texture {
            var source = bitmap
            val desiredWidth1 = if (width > 0) width else source.width
            val targetHeight = if (height > 0) height else source.height

            // Width rounds up to a multiple of 4 and height rounds down to an even number. For
            // example, a 101x75 bitmap with width and height 0 targets 104x74.
            val targetWidth = (desiredWidth1 + 3) / 4 * 4
            val roundedHeight = targetHeight / 2 * 2

            var recycleSource = false
            // Rescales through a Matrix whenever the size must change or flip is set. A negative y
            // scale mirrors the image vertically. Only the bitmap made here is recycled after
            // upload; the caller's bitmap is left for the caller.
            if (targetWidth != source.width || roundedHeight != source.height || flip) {
                recycleSource = true
                val sx = targetWidth.toFloat() / source.width.toFloat()
                val sy = roundedHeight.toFloat() / source.height.toFloat()
                val scaleY = if (flip) -1.0f * sy else sy

                val matrix = Matrix().apply {
                    setScale(sx, scaleY)
                }
                source = Bitmap.createBitmap(
                    source,
                    0,
                    0,
                    source.width,
                    source.height,
                    matrix,
                    false
                )
            }

            // Sizes are read from the bitmap actually produced by createBitmap, not from the
            // computed targets.
            val outputWidth = source.width
            val outputHeight = source.height
            // A recycled source yields a Texture with id 0 and makes no GL calls.
            if (source.isRecycled) {
                return Texture(outputWidth, outputHeight, 0, true)
            }

            val textureIds = IntArray(1)
            // These GLES calls need a current GL context on the calling thread. The texture is
            // bound and its parameters set before the level-0 upload.
            GLES20.glGenTextures(1, textureIds, 0)
            val textureId = textureIds[0]
            GLES20.glBindTexture(3553, textureId)
            GLES20.glTexParameteri(3553, 10242, 33071)
            GLES20.glTexParameteri(3553, 10243, 33071)
            GLES20.glTexParameteri(3553, 10241, 9728)
            GLES20.glTexParameteri(3553, 10240, 9728)
            GLUtils.texImage2D(3553, 0, source, 0)
            if (recycleSource) {
                source.recycle()
            }
            return Texture(outputWidth, outputHeight, textureId, true)
        }

        fun toCharChecked(value: Long): Char {
            // Truncates to Int and then to a 16-bit Char, and passes a flag that is true only if
            // the char code equals the input. For example, 65 gives 'A' and passes, while 70000
            // wraps to 4464 and the flag is false.
            val result = value.toInt().toChar()
            CoroutineSuspender.checkArgumentLong(
                value,
                "Out of range: %s", result.code.toLong() == value
            )
            return result
        }

        fun closeWithSuppressed(closeable: SQLiteStatement?, e: Throwable?) {
            if (closeable != null) {
                // With no pending error, any failure from close propagates directly. With a
                // pending error, a close failure is handed to addSuppressedSafely together with e,
                // so e stays the primary error.
                if (e == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (suppressed: Throwable) {
                        CoroutineSuspender.addSuppressedSafely(e, suppressed)
                    }
                }
            }
        }

        @Throws(
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class
        )
        fun decryptHex(hex: String): String {
            val keyBytes = getKeyBytes()
            // Each pair of hex characters becomes one byte. A trailing odd character is ignored
            // because length / 2 truncates, and a non-hex pair throws NumberFormatException.
            val data = ByteArray(hex.length / 2)
            for (i in data.indices) {
                val b = Integer.valueOf(hex.substring(i * 2, (i * 2) + 2), 16)
                data[i] = b.toByte()
            }
            val secretKeySpec = SecretKeySpec(keyBytes, "AES")
            val cipher = Cipher.getInstance("AES")
            // Mode 2 decrypts, using the provider's defaults for the plain "AES" transformation,
            // which also apply in encryptToHex. The plaintext bytes are decoded with Kotlin's
            // default UTF-8.
            cipher.init(2, secretKeySpec)
            return String(cipher.doFinal(data))
        }

        @Throws(
            InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class
        )
        fun encryptToHex(input: String): String {
            // The key passes through one SecretKeySpec to get its encoded bytes and then into a
            // second spec built from those bytes.
            val encoded = SecretKeySpec(getKeyBytes(), "AES").encoded
            val data = input.toByteArray()
            val secretKeySpec = SecretKeySpec(encoded, "AES")
            val cipher = Cipher.getInstance("AES")
            // Mode 1 encrypts. Output is uppercase hex, and decryptHex accepts it because radix-16
            // parsing takes either case.
            cipher.init(1, secretKeySpec)
            val cipherText = cipher.doFinal(data)
            if (cipherText == null) return ""
            val sb = StringBuffer(cipherText.size * 2)
            for (b in cipherText) {
                val value = b.toInt()
                sb.append("0123456789ABCDEF"[value shr 4 and 0x0F])
                sb.append("0123456789ABCDEF"[value and 0x0F])
            }
            return sb.toString()
        }

        fun equalsIgnoreAsciiCase(a: String, b: String): Boolean {
            val length = a.length
            // The identity check comes first, then the length check, so unequal lengths return
            // false without scanning.
            if (a === b) return true
            if (length != b.length) return false
            for (i in 0 until length) {
                val ca = a[i]
                val cb = b[i]
                if (ca != cb) {
                    // OR 32 folds 'A'..'Z' onto 'a'..'z', and subtracting 97 maps letters to
                    // 0..25. Anything else lands at 26 or above, since a negative result wraps to
                    // a large Char. For example, 'Q' and 'q' both give 16, while '@' gives 96 -
                    // 97, which wraps to 0xFFFF and fails. Checking only lowerA is enough, because
                    // lowerB must equal it.
                    val lowerA = ((ca.code or 32) - 97).toChar()
                    val lowerB = ((cb.code or 32) - 97).toChar()
                    if (lowerA >= '\u001a' || lowerA != lowerB) return false
                }
            }
            return true
        }


        fun execSql(connection: SQLiteConnection, sql: String) {
            // Steps the statement once. On failure, the finally block closes the statement with
            // the error attached and then the original error propagates. On success, the statement
            // is closed normally.
            val statement = connection.prepare(sql)
            try {
                statement.step()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    closeWithSuppressed(statement, e)
                }
            }
            closeWithSuppressed(statement, null)
        }

        fun unwrapComponent(component: Any, targetClass: Class<*>): Any? {
            // Recurses through component managers until it reaches a GeneratedComponent. Any other
            // holder throws IllegalStateException.
            if (component !is GeneratedComponent) {
                if (component is GeneratedComponentManager<*>) {
                    return unwrapComponent(component.generatedComponent(), targetClass)
                }
                throw IllegalStateException(
                    (("Given component holder " + component.javaClass.toString()) +
                            " does not implement " + GeneratedComponent::class.java.toString() +
                            " or " + GeneratedComponentManager::class.java.toString())
                )
            }
            // Throws ClassCastException if the component is not an instance of targetClass.
            return targetClass.cast(component)
        }

        // Last element of an int progression from start to end with the given step.
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            var last = end
            // For a positive step, the last element is end minus the normalized gap between end
            // and start modulo step. For example, start 1, end 10, step 4 gives endPos 2 and
            // startPos 1, so diff is 1 and the result is 9 (1, 5, 9). When start is not below end,
            // end is returned unchanged.
            if (step > 0) {
                if (start < end) {
                    val endMod = end % step
                    val endPos = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val diff = (endPos - (if (startMod < 0) startMod + step else startMod)) % step
                    last -= if (diff < 0) diff + step else diff
                }
            } else {
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // Mirrors the positive case. For example, start 10, end 1, step -3 gives startPos
                // 1 and end mod 1, so diff is 0 and the result is 1 (10, 7, 4, 1).
                if (start > end) {
                    val negStep = -step
                    val startMod = start % negStep
                    val startPos = if (startMod < 0) startMod + negStep else startMod
                    val endMod = end % negStep
                    val diff = (startPos - (if (endMod < 0) endMod + negStep else endMod)) % negStep
                    last += if (diff < 0) diff + negStep else diff
                }
            }
            return last
        }

        fun getCachedTypeface(key: String): Typeface? {
            val cache = typefaceCache
            if (cache != null) {
                // A cached null is indistinguishable from a missing key, so such entries are
                // loaded again on every call.
                var typeface = cache[key]
                if (typeface == null) {
                    typeface = loadTypeface(key)
                    typefaceCache!!.put(key, typeface)
                }
                return typeface
            }

            // The first call creates the map, then loads and stores the requested face.
            typefaceCache = ArrayMap()
            val typeface = loadTypeface(key)
            typefaceCache!!.put(key, typeface)
            return typeface
        }

        fun loadTypeface(key: String): Typeface? {
            // Unknown keys, and any exception during loading, fall back to Typeface.DEFAULT. The
            // keys "regular" and "medium" load the same resource.
            var typeface: Typeface? = Typeface.DEFAULT
            try {
                when (key) {
                    "black" -> typeface = FontLoader.load(
                        2131296256,
                        AppSession.getInstance()
                    )

                    "bold" -> typeface = FontLoader.load(
                        2131296257,
                        AppSession.getInstance()
                    )

                    "regular", "medium" -> typeface = FontLoader.load(
                        2131296258,
                        AppSession.getInstance()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return typeface
        }



        fun hasFeature(featureName: String): Boolean {
            // Throws for an unknown feature name; true when WebView supports the feature.
            return androidx.webkit.WebViewFeature.isFeatureSupported(featureName)
        }

    }
}
