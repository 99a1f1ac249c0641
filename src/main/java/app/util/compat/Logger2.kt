/*
 * Collects unrelated helpers behind one class. The instance members act as a collection
 * constructor that returns a fresh TreeSet, a lifecycle that starts each listener at once, an
 * encoder that writes a ByteBuffer to a file, and a zza whose result depends on kind. The
 * companion holds stateless helpers: cursor reads with defaults, argument and range checks, MD5
 * hex, IPv6 and IPv4 parsing, canonical host normalization, a reader that finds a flatbuffer
 * metadata table in a mapped buffer, deep Bundle comparison, and a suspend bridge for a Play
 * services Task. No state is shared between them; normalizeHost calls parseIpv6, which hands a
 * dotted tail to decodeIpv4Suffix.
 */
package app.util.compat

import okio.Buffer as WriteBuffer
import app.util.CallbackAdapter
import app.image.codec.DecodeOptions
import app.image.codec.Encoder
import app.concurrent.DirectExecutor2
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.common.utils.CrashLogger
import okhttp3.internal.parseHexDigit
import com.google.android.gms.ads.initialization.InitializationStatus
import app.support.util.BitmapTextures
import androidx.emoji2.text.flatbuffer.MetadataList as BoxMetadata
import app.stats.Supplier
import com.google.android.gms.tasks.Task
import com.bumptech.glide.util.ByteBufferUtil
import app.utils2.CoroutineSuspender
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.google.android.gms.internal.measurement.zzow as zzmz
import java.io.File
import java.io.IOException
import java.lang.reflect.Array
import java.lang.reflect.InvocationTargetException
import java.net.IDN
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.reflect.KClass

/**
 * kind only changes zza; every other member behaves the same for any kind.
 * encodeToBytes with its ResourceTranscoder side (Glide's GIF-to-bytes transcoder, which reads
 * GifDrawable's package-private state) is left out: nothing calls it or uses this as a transcoder.
 */
class Logger2(val kind: Int): InitializationStatus, Encoder<Any>, com.bumptech.glide.manager.Lifecycle, com.google.gson.internal.ObjectConstructor<Any?>, Supplier {
    /**
     * Each call returns a new, empty, naturally ordered TreeSet, so elements added later must be
     * mutually Comparable or the set throws ClassCastException.
     */
    override fun construct(): Any? {
        return TreeSet<Any>()
    }

    /**
     * For example, kind 28 calls zzmz.zzar(), and any other value, including 0, calls zzmz.zzs().
     */
    override fun zza(): Any? {
        return when(kind){
            28-> zzmz.zzar()
            else-> zzmz.zzs()
        }
    }

    /**
     * onStart runs as soon as a listener is passed in, while removeListener takes no action.
     */
    override fun addListener(listener: com.bumptech.glide.manager.LifecycleListener) {
        // No reference to the listener is kept, so each add yields exactly one onStart call and
        // nothing is ever delivered to it afterwards.
        listener.onStart()
    }

    override fun removeListener(listener: com.bumptech.glide.manager.LifecycleListener) {
    }

    /**
     * Only a ByteBuffer is accepted: any other data type fails the cast with ClassCastException,
     * which is not caught here.
     */
    override fun encode(data: Any, file: File, options: DecodeOptions): Boolean {
        val byteBuffer = data as ByteBuffer
        return try {
            ByteBufferUtil.toFile(byteBuffer, file)
            true
        } catch (e: IOException) {
            Log.isLoggable("ByteBufferEncoder", Log.DEBUG)
            // A failed write is reported as false rather than thrown, so callers must check the
            // result.
            false
        }
    }

    companion object{
        /**
         * Reads the named column as a string despite the method name; if the column lookup or the
         * read throws, runCatching turns the failure into an empty string.
         */
        fun getColumnIndex(cursor: Cursor, columnKey: String?): String? {
            return runCatching { cursor.getString(cursor.getColumnIndex(columnKey)) }.getOrDefault("")
        }

        /**
         * Looks up Looper.getMainLooper by reflection, so it returns false instead of failing when
         * the class or method is absent; only the four listed exceptions are caught.
         */
        fun isThereAnyMainLooper(): Boolean {
            return try {
                val clazz = Class.forName("android.os.Looper")
                val method = clazz.getDeclaredMethod("getMainLooper")
                val mainLooper = method.invoke(null)
                mainLooper != null
            } catch (e1: ClassNotFoundException) {
                // 无法获取 Looper 类，可能运行环境不是 Android
                false
            } catch (e2: NoSuchMethodException) {
                // 无法获取 getMainLooper 方法
                false
            } catch (e3: IllegalAccessException) {
                // 无权访问 getMainLooper 方法
                false
            } catch (e4: InvocationTargetException) {
                // getMainLooper 方法抛出异常
                false
            }
        }

        /**
         * These sentinel checks compare exact, case-sensitive strings; for example, "Favorites" is
         * not a favorites path.
         */
        val String.isFavoritesPath: Boolean get() = this == "favorites"

        val String.isRecentPathOrVideo: Boolean
            get() {
                return this == "video_recent_default_path" || this == "recent_default_path"
            }
        val String.isRecentDefaultPath: Boolean
            get() {
                return this == "recent_default_path"
            }
        val String.isRecycleBinPath: Boolean
            get() {
                return this == "recycle_bin"
            }
        /**
         * Matches exactly the union of isFavoritesPath, isRecycleBinPath and both values of
         * isRecentPathOrVideo, so a new sentinel added to one of those must also be added here.
         */
        val String.isSpecialPath: Boolean
            get() {
                return this == "favorites" || this == "recycle_bin" || this == "recent_default_path" || this == "video_recent_default_path"
            }
        val String.restoredFromPrivate: Boolean
            get() {
                return this == "restored_from_private"
            }

        /**
         * Returns the 32-character lowercase hex digest, or an empty string if the MD5 algorithm
         * is unavailable.
         */
        fun md5(str: String): String {
            val hexDigits = "0123456789abcdef".toCharArray()
            var value = ""
            try {
                val md: MessageDigest = MessageDigest.getInstance("MD5")
                // toByteArray encodes in UTF-8, so non-ASCII input is hashed by its UTF-8 bytes.
                md.update(str.toByteArray(), 0, str.toByteArray().size)
                val datas: ByteArray? = md.digest()
                if (datas != null) {
                    val sb = StringBuffer(datas.size * 2)
                    datas.forEach {
                        // The signed byte is widened before shifting; masking with 0xf after the
                        // shift still yields the high nibble, so byte -1 (0xff) becomes "ff".
                        sb.append(hexDigits[it.toInt() shr 4 and 0xf])
                        sb.append(hexDigits[it.toInt() and 0xf])
                    }
                    value = sb.toString()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return value
        }

        /**
         * Despite its name, this shows nothing itself: it forwards the context, the text and a
         * main-thread flag to CrashLogger.log. It returns silently on a null context and reports
         * any Exception or OutOfMemoryError instead of throwing.
         */
        @JvmStatic
        fun showToast(context: Context?, content: String) {
            // 如果context为null，直接返回
            if (context == null) return

            try {
                // This is true only when called on the main thread; a background thread with no
                // looper gets null here, which compares unequal.
                val isMainThread = Looper.myLooper() == Looper.getMainLooper()
                val appContext: Context? = CrashLogger.appContext
                CrashLogger.log(context, content, isMainThread)
            } catch (e: OutOfMemoryError) {
                // 如果发生内存溢出错误，上报错误
                CrashReporter.getInstance().recordException(e)
            } catch (e: Exception) {
                // 如果发生其他异常，上报错误
                CrashReporter.getInstance().recordException(e)
            }
        }

        /**
         * Builds a value that is null, a single item, or an ArrayList. For example, (null,"a")
         * gives "a", ("a","b") gives a new [a, b], and ([a, b],"c") appends to that same list. An
         * item that is itself an ArrayList is later appended to rather than wrapped.
         */
        @Suppress("UNCHECKED_CAST")
        fun appendToList(list: Any?, item: Any?): Any? {
            return when (list) {
                null -> item
                is ArrayList<*> -> {
                    (list as ArrayList<Any?>).add(item)
                    list
                }
                else -> {
                    val newList = ArrayList<Any?>(4)
                    newList.add(list)
                    newList.add(item)
                    newList
                }
            }
        }

        fun toJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        /**
         * Maps a primitive class to its boxed type; for example, Int::class has the primitive int
         * as its java class and yields Integer. Non-primitive classes are returned unchanged.
         */
        fun javaClass(kClass: KClass<*>): Class<*> {
            val jClass: Class<*> = kClass.java
            return when {
                !jClass.isPrimitive -> jClass
                else -> when (jClass.name) {
                    "double" -> java.lang.Double::class.java
                    "int" -> Integer::class.java
                    "byte" -> java.lang.Byte::class.java
                    "float" -> java.lang.Float::class.java
                    "long" -> java.lang.Long::class.java
                    "char" -> Character::class.java
                    "short" -> java.lang.Short::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "void" -> java.lang.Void::class.java
                    else -> jClass
                }
            }
        }

        @JvmStatic
        fun validateContent(content: String) {}

        @Throws(IOException::class)
        fun readBoxMetadata(mappedByteBuffer: MappedByteBuffer): BoxMetadata {
            // Works on a duplicate so the caller's buffer position and byte order stay untouched
            // while this method moves around.
            val byteBuffer: ByteBuffer = mappedByteBuffer.duplicate()
            byteBuffer.order(ByteOrder.BIG_ENDIAN)

            // skip 4 bytes, then read the number of entries.
            byteBuffer.position(byteBuffer.position() + 4)
            // The count is read as an unsigned 16-bit value, so it ranges from 0 to 65535.
            val boxMetadataCount = byteBuffer.short.toInt() and 0xFFFF

            // Counts above 100 are rejected before the loop reads any entries.
            if (boxMetadataCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            // skip 6 bytes.
            byteBuffer.position(byteBuffer.position() + 6)
            var metadataOffset: Long = -1

            // only the first matching entry is used.
            for (i in 0 until boxMetadataCount) {
                val identifier = byteBuffer.int
                byteBuffer.position(byteBuffer.position() + 4) // skip 4 bytes.
                // Each table entry is 16 bytes: identifier, 4 skipped, an unsigned 32-bit value, 4
                // skipped. For the matching identifier, that third field is taken as the absolute
                // offset of the metadata section.
                val metadataSize = byteBuffer.int.toLong() and 0xFFFFFFFFL

                // skip 4 bytes.
                byteBuffer.position(byteBuffer.position() + 4)
                // The loop stops at the first match; if none matches, metadataOffset stays -1 and
                // the method ends in the IOException below.
                if (1835365473 == identifier) {
                    metadataOffset = metadataSize
                    break
                }
            }

            // found the offset. now finding the actual box metadata.
            if (metadataOffset != -1L) {
                // move to the offset, then skip 12 bytes
                byteBuffer.position(byteBuffer.position() + (metadataOffset - byteBuffer.position()).toInt() + 12)

                // reading number of entries (n). each entry is three ints.
                val boxCount = byteBuffer.int.toLong() and 0xFFFFFFFFL
                // The positioning above reduces to metadataOffset + 12; for example, an offset of
                // 200 puts the count read at 212. Each entry that follows is 12 bytes: type,
                // unsigned offset, and a size value that is read but not used.
                for (i in 0 until boxCount) {
                    val type = byteBuffer.int
                    val offset = byteBuffer.int.toLong() and 0xFFFFFFFFL
                    val offsetSize = byteBuffer.int
                    // Either of the two type values is accepted. The box offset is relative to
                    // metadataOffset, so offset 8 with metadataOffset 200 places the table root at
                    // 208.
                    if (1164798569 == type || 1701669481 == type) {
                        // box found. now move the byteBuffer to the new offset
                        byteBuffer.position((metadataOffset + offset).toInt())

                        // The served emoji2 flatbuffer reader sets the little-endian order and
                        // reads the table root at the new offset.
                        return BoxMetadata.getRootAsMetadataList(byteBuffer)
                    }
                }
            }
            // This is reached when either lookup finds no matching entry; reads past the buffer
            // limit fail earlier with BufferUnderflowException instead.
            throw IOException("Cannot read metadata.")
        }

        fun validateMessage(content: String) {}

        fun checkArgument(message: String?, b: Boolean) {
            if (!b) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * The null key is checked first, so an entry with both key and value null reports the key.
         */
        fun checkEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /**
         * Throws only when condition is false, with messages such as "overflow: add(1, 2)"; the
         * caller decides what counts as overflow.
         */
        fun checkOverflow(a: Int, b: Int, methodName: String?, condition: Boolean) {
            if (!condition) {
                throw ArithmeticException(
                    "overflow: $methodName(" + a + ", " + b + ")"
                )
            }
        }

        /**
         * Parses address[startPos, limit) into 16 bytes, one hex group of up to four digits
         * becoming two bytes at write index b. It returns null on malformed input, such as more
         * than eight groups, a second "::", or bad separators.
         */
        fun parseIpv6(startPos: Int, limit: Int, address: String): InetAddress? {
            var pos = startPos
            val bytes = ByteArray(16)
            var b = 0
            var compressBegin = -1
            var groupOffset = -1
            while (pos < limit) {
                // Reaching 16 bytes while input remains means there are too many groups.
                if (b == bytes.size) {
                    return null
                }
                // On "::", b also advances by 2, so the compression stands for at least one zero
                // group; "1:2:3:4:5:6:7::8" therefore reaches b == 16 before the last group and
                // returns null.
                if (pos + 2 <= limit && address.startsWith("::", pos)) {
                    if (compressBegin != -1) {
                        return null
                    }
                    pos += 2
                    b += 2
                    if (pos == limit) {
                        compressBegin = b
                        break
                    }
                    compressBegin = b
                } else if (b != 0) {
                    // After the first group, each group must be preceded by ':' or, for a trailing
                    // IPv4 part, by a '.' that ends the loop.
                    if (address.startsWith(":", pos)) {
                        pos++
                    } else if (!address.startsWith(".", pos)) {
                        return null
                    } else {
                        // A '.' shows that the group just parsed was really the first IPv4 number,
                        // so the dotted tail is decoded from groupOffset and written over that
                        // group's two bytes at b - 2. The extra 2 bytes then make the IPv4 part
                        // fill four bytes.
                        if (!decodeIpv4Suffix(
                                address,
                                groupOffset,
                                limit,
                                bytes,
                                b - 2,
                                bytes.size
                            )
                        ) {
                            return null
                        }
                        b += 2
                        break
                    }
                }
                // Hex digits are read until the first non-hex character; a length check below
                // rejects an empty group or one longer than four digits.
                var value = 0
                groupOffset = pos
                while (pos < limit) {
                    val decodeHexDigit = address[pos].parseHexDigit()
                    if (decodeHexDigit == -1) break
                    value = (value shl 4) + decodeHexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                if (groupLength == 0 || groupLength > 4) {
                    return null
                }
                val next = b + 1
                bytes[b] = (value ushr 8 and 255).toByte()
                b = next + 1
                bytes[next] = (value and 255).toByte()
            }
            // A short result is valid only with "::". For example, "1::2" ends with b = 6 and
            // compressBegin = 4, so bytes 4..5 move to 14..15 and bytes 4..13 are zeroed.
            if (b != bytes.size) {
                if (compressBegin == -1) {
                    return null
                }
                bytes.copyInto(bytes, bytes.size - (b - compressBegin), compressBegin, b)
                bytes.fill(0, compressBegin, bytes.size - b + compressBegin)
            }
            // getByAddress can return a four-byte address when the bytes form an IPv4-mapped IPv6
            // address, which normalizeHost handles separately.
            return InetAddress.getByAddress(bytes)
        }

        // Writes dotted decimal groups starting at addressOffset; true if exactly four were read.
        private fun decodeIpv4Suffix(
            input: String,
            pos: Int,
            limit: Int,
            address: ByteArray,
            addressOffset: Int,
            size: Int
        ): Boolean {
            // Reads to limit, so the dotted part must end the input; any other trailing character
            // fails the '.' check on the next pass.
            var b = addressOffset
            var i = pos
            while (i < limit) {
                if (b == size) return false
                if (b != addressOffset) {
                    if (input[i] != '.') return false
                    i++
                }
                var value = 0
                val groupOffset = i
                while (i < limit) {
                    val c = input[i]
                    if (c < '0' || c > '9') break
                    // Rejects leading zeros: "01" and "00" fail, while a single "0" is accepted.
                    if (value == 0 && groupOffset != i) return false
                    value = value * 10 + c.code - '0'.code
                    if (value > 255) return false
                    i++
                }
                if (i - groupOffset == 0) return false
                address[b] = value.toByte()
                b++
            }
            return b == addressOffset + 4
        }

        /**
         * Returns the canonical host or null if it is invalid. Input containing ':' takes the IPv6
         * path, with surrounding brackets optional; all other input takes the IDN path.
         */
        fun String.normalizeHost(): String? {
            return when {
                this@normalizeHost.contains(":", false) -> {
                    val address = if (this.startsWith("[", false) && this.endsWith("]", false)) {
                        parseIpv6(1, this.length - 1, this)
                    } else {
                        parseIpv6(0, this.length, this)
                    }

                    if (address == null) return null

                    val addressBytes = address.address

                    // Ties keep the earliest run because the comparison is strict; a single zero
                    // group is never compressed, since runs need at least 4 bytes.
                    if (addressBytes.size == 16) {
                        // find the longest run of zero groups (at least two) to write as "::"
                        var longestRunLength = 0
                        var longestRunOffset = -1

                        var i = 0
                        while (i < addressBytes.size) {
                            var j = i

                            while (j < 16 && addressBytes[j] == 0.toByte() && addressBytes[j + 1] == 0.toByte()) {
                                j += 2
                            }

                            val runLength = j - i
                            if (runLength > longestRunLength && runLength >= 4) {
                                longestRunOffset = i
                                longestRunLength = runLength
                            }
                            // Stepping to j + 2 skips the non-zero group that ended the run, or
                            // moves two bytes past a non-zero group when the run is empty.
                            i = j + 2
                        }

                        val result = WriteBuffer()
                        i = 0
                        while (i < addressBytes.size) {
                            // For example, "[0:0:0:0:0:0:0:1]" has a zero run from offset 0 of
                            // length 14: a separator is written, i jumps to 14, and the final
                            // group adds another separator and "1", giving "::1".
                            if (i == longestRunOffset) {
                                result.writeByte(58)
                                i += longestRunLength
                                // A run that reaches the end needs a second separator so the text
                                // ends in "::".
                                if (i == 16) result.writeByte(58)
                            } else {
                                if (i > 0) result.writeByte(58)
                                // Each group is written in hex without leading zeros, so bytes 00
                                // 0a become "a".
                                result.writeHexadecimalUnsignedLong(
                                    (((addressBytes[i].toInt() and 255) shl 8) or
                                            (addressBytes[i + 1].toInt() and 255)).toLong()
                                )
                                i += 2
                            }
                        }
                        return result.readUtf8()
                    } else if (addressBytes.size == 4) {
                        return address.hostAddress
                    } else {
                        throw AssertionError("Invalid IPv6 address: '$this'")
                    }
                }
                else -> {
                    try {
                        // Lowercasing with Locale.US avoids locale-specific case rules, such as
                        // the Turkish dotless i, changing ASCII host names.
                        val result = IDN.toASCII(this).lowercase(Locale.US)

                        // If the result is empty or contains any of these characters, we have
                        // a bad domain name.
                        if (result.isEmpty()) {
                            return null
                        }
                        for (i in 0 until result.length) {
                            val c = result[i]
                            // Rejects control characters, anything at or above 0x7f, and each of
                            // the listed delimiter characters, so only plain ASCII host text
                            // passes.
                            if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) return null
                        }

                        return result
                    } catch (e: IllegalArgumentException) {
                        return null
                    }
                }
            }
        }

        /**
         * No bounds checks are made: callers must keep both ranges inside their arrays or face
         * ArrayIndexOutOfBoundsException. A len of 0 returns true.
         */
        fun regionMatches(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, len: Int): Boolean {
            for (i in 0 until len) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        /**
         * Compares Bundles by content: nested Bundles recursively, arrays element by element, and
         * other values with equals.
         */
        fun bundlesEqual(bundle1: Bundle?, bundle2: Bundle?): Boolean {
            if (bundle1 == null ||  bundle2==null) {
                // If both bundles are null, consider them equal. Otherwise, they're not.
                return bundle1 === bundle2
            }
            // Equal sizes plus every key of bundle1 being present in bundle2 means the key sets
            // are equal, so bundle2 needs no separate pass.
            if (bundle1.size() != bundle2.size()) {
                // If their sizes are different, they can't be equal.
                return false
            }
            for (key in bundle1.keySet()) {
                if (!bundle2.containsKey(key)) {
                    // If the other bundle doesn't have a key that this one has, they're different.
                    return false
                }
                val value1 = bundle1[key]
                val value2 = bundle2[key]

                if (value1 == null || value2 == null) {
                    // A null value matches only a null value; the other keys are still compared
                    if (value1 != null || value2 != null) return false
                } else if (value1 is Bundle) {
                    // If the values are Bundles, compare them recursively
                    if (!(value2 is Bundle) ||  !bundlesEqual(value1, value2)) {
                        return false
                    }
                } else if (value1.javaClass.isArray) {
                    // If the values are arrays, compare their elements
                    val length = Array.getLength(value1)
                    // Array elements are boxed by reflection, so an int array and a long array
                    // holding the same numbers differ because Integer never equals Long.
                    if (!value2.javaClass.isArray || length != Array.getLength(value2)) {
                        return false
                    }
                    for (i in 0 until length) {
                        if (!com.google.android.gms.common.internal.Objects.equal(Array.get(value1, i), Array.get(value2, i))) {
                            return false
                        }
                    }
                } else if (value1 != value2) {
                    // Otherwise, compare using the equals() method
                    return false
                }
            }
            return true
        }

        /**
         * Indices 0 to 5 map to index + 1, so 3 gives 4; any other index, such as -1 or 6, gives
         * 1.
         */
        fun mapRotationIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (b in values.indices) {
                val value = values[b]
                val ordinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (ordinal == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Returns normally only for a non-null checked exception; null, RuntimeException and Error
         * all throw.
         */
        fun checkNotCheckedException(e: Throwable?) {
            if (e == null || e is RuntimeException || e is Error) {
                throw IllegalArgumentException("Not a checked exception: $e")
            }
        }

        fun checkRemoveCalled(canRemove: Boolean) {
            CoroutineSuspender.checkState("no calls to next() since the last call to remove()", canRemove)
        }

        fun checkNonNullWithMessage(reference: Any?, message: String?) {
            if (reference == null) {
                throw  NullPointerException(message)
            }
        }

        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The infix or binds tighter than the comparison, so (offset or byteCount) is negative
            // if either value is. Writing size - offset avoids overflowing offset + byteCount; for
            // example, size 6, offset 2 and byteCount 5 throws because 4 < 5.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
            }
        }

        fun checkNotNull(reference: Any?) {
          checkNonNullWithMessage(reference, "Argument must not be null")
        }

        /**
         * Finds the Application behind the wrapper and hands it with entryPoint to
         * BitmapTextures.unwrapComponent.
         */
        fun getEntryPoint(wrapper: ContextWrapper, entryPoint: Class<*>): Any? {
            val applicationContext = wrapper.applicationContext
            val application: Application
            if (applicationContext is Application) {
                application = applicationContext
            } else {
                // walk the wrapped contexts until an Application is found
                var context: Context? = applicationContext
                // Follows baseContext links; a null or non-wrapper context before an Application
                // is found throws IllegalStateException.
                do {
                    if (context !is ContextWrapper) {
                        throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                    }
                    context = context.baseContext
                } while (context !is Application)
                application = context as Application
            }
            return BitmapTextures.unwrapComponent(application, entryPoint)
        }

        fun getIntOrDefault(cursor: Cursor, columnKey: String?): Int {
            return runCatching { cursor.getInt(cursor.getColumnIndex(columnKey)) }.getOrDefault(0)
        }

        /**
         * A null cursor fails at the !! check, and runCatching turns that, like any read failure,
         * into 0L.
         */
        fun getLongOrDefault(cursor: Cursor?, columnKey: String?): Long {
            return runCatching { cursor!!.getLong(cursor.getColumnIndex(columnKey)) }.getOrDefault(0L)
        }

        fun checkDistance(distance: Long) {
            return if (distance >= 0) {
            } else {
                throw IllegalArgumentException("distance cannot be negative but was: ${distance}")
            }
        }

        /**
         * Awaits a Task from a coroutine. A finished task is handled at once, while an unfinished
         * one suspends until the completion listener, run by DirectExecutor2 through
         * CallbackAdapter, resumes cont.
         */
        suspend fun Task<*>.awaitTask(): Any? {
            fun Task<*>.getCompletionExceptionOrNull(): Throwable? {
                return if (isComplete) {
                    if (isCanceled) return getException()
                    else return getException()
                } else {
                    null
                }
            }

            if (!isComplete) {
                // slow path -- suspend
                return suspendCancellableCoroutine { cont: CancellableContinuation<Any?> -> (this as Task<Any?>).addOnCompleteListener(DirectExecutor2.INSTANCE,CallbackAdapter(cont)) }
            } else {
                // fast path
                val e = getCompletionExceptionOrNull()
                // A reported exception takes precedence over the cancelled check and is rethrown
                // as-is.
                if (e != null)
                    throw e
                // A cancelled task with no exception surfaces as CancellationException; otherwise
                // the result is returned, and it may be null.
                return if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else getResult()
            }
        }

        /**
         * Zero is accepted; only negative values throw, with the given name in the message.
         */
        fun checkNonNegativeLong(value: Long, name: String?) {
            if (value < 0) throw IllegalArgumentException("$name ($value) must be >= 0")
        }

        fun checkNonNegativeInt(value: Int, name: String?) {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
        }
    }
}
