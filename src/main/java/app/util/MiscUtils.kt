/*
 * Gathers unrelated helpers behind one class: an instance acts as a Gson object constructor, a
 * Firebase component factory and a reward item, with type choosing the map kind it builds. The
 * static helpers in the companion form groups that share no state. These groups are lock-free
 * updates of a requested count kept in an AtomicLong, readers of five-int records packed in an
 * IntArray, long packing, byte escaping, MD5 hex digests, and thin calls into Material and
 * androidx. Each AtomicLong helper retries compareAndSet until it wins, so concurrent callers lose
 * no update.
 */
package app.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import com.selvovan.room.bean.story.ImageStory
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl
import com.google.firebase.events.Subscriber
import com.google.gson.internal.ObjectConstructor
import androidx.datastore.preferences.protobuf.ByteString
import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.firebase.components.ComponentContainer as ComponentSource
import com.google.android.material.shape.CornerTreatment as StrategyBase
import app.callbacks.TaggedDispatcher
import androidx.core.content.PermissionChecker
import io.reactivex.plugins.RxJavaPlugins
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable as ElevatedDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment as RoundCorner
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

// Left out, as nothing constructs this class or calls them: binarySearchByKey, insertionPoint,
// setField3 and setSize (Compose runtime slot-table internals b_2/j_2), and the ScanTask,
// AdPlaylistFactory and Compose r0_2 sides, which are declared nowhere else.
class MiscUtils(@JvmField val type: Int) : RewardItem, ObjectConstructor<Any>, ComponentCreator<Any> {

    fun onFragment( r: FragmentActivity) {

    }


    /**
     * Each call returns a new empty map. Type 12 gets a ConcurrentHashMap and any other type gets
     * a ConcurrentSkipListMap, which has no comparator, so its keys must be Comparable or
     * insertion throws ClassCastException.
     */
    override fun construct(): Any {
        if (this.type != 12) {
            return ConcurrentSkipListMap<Any, Any>()
        }
        return ConcurrentHashMap<Any, Any>()
    }

    override fun create(container: ComponentSource): Any {
        // The registrar's own factory (package-private there): the connector of the app's
        // FirebaseApp, context and event subscriber.
        return AnalyticsConnectorImpl.getInstance(
            container.get(FirebaseApp::class.java),
            container.get(Context::class.java),
            container.get(Subscriber::class.java)
        )
    }

    fun checkAllowed(): Boolean {

        val result1 = false
        if (result1.equals(null)) {
            return false
        }


        return !result1.equals(null)


    }

    companion object {

        @JvmField
        var sharedList: List<*>? = null


        /**
         * Subtracts l from the requested count. Long.MAX_VALUE stands for unbounded and is left as
         * it is.
         */
        @JvmStatic
        fun reduceRequested(al: AtomicLong, l: Long) {
            var current: Long
            var next: Long
            do {
                current = al.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                next = current - l
                // A negative result means more was produced than requested: the error goes to
                // RxJavaPlugins and the count is clamped. For example, current 3 and l 5 give -2,
                // which is reported, and 0 is stored.
                if (next < 0) {
                    RxJavaPlugins.onError(IllegalStateException(TaggedDispatcher.appendLong(next, "More produced than requested: ")))
                    next = 0L
                }
            } while (!al.compareAndSet(current, next))
        }

        @JvmStatic
        fun setParentElevation(view: View, drawable: ElevatedDrawable) {
            // Material's own code: with the elevation overlay enabled, the drawable gets the summed
            // elevation of every ancestor view (it redraws only when that sum changed).
            MaterialShapeUtils.setParentAbsoluteElevation(view, drawable)
        }

        @JvmStatic
        fun packLong(date: Int, time: Int): Long {
            // date fills the high 32 bits and time the low 32. The mask stops a negative time from
            // sign-extending over date: date 1 and time -1 give 0x1FFFFFFFF.
            return (time.toLong() and 0xffffffffL) or (date.toLong() shl 32)
        }

        @JvmStatic
        fun packIndex(i: Int): Long {
            // i goes into the high 32 bits and the low half is always zero, so i 3 gives 3 shl 32,
            // which is 12884901888.
            return (i.toLong() shl 32) or (0L and 0xffffffffL)
        }

        // Records are five ints wide; the second int holds flag bits and a 26-bit size.
        @JvmStatic
        fun hasNodeFlag(i: Int, data: IntArray): Boolean {
            // Tests bit 26 of int 1, the bit just above the 26-bit size.
            return (data[i * 5 + 1] and 0x4000000) != 0
        }

        @JvmStatic
        fun getField4(i: Int, data: IntArray): Int {
            // Returns int 4 of record i; an index past the array throws
            // ArrayIndexOutOfBoundsException.
            return data[i * 5 + 4]
        }

        @JvmStatic
        fun getField3(i: Int, data: IntArray): Int {
            return data[i * 5 + 3]
        }

        @JvmStatic
        fun hasObjectKey(i: Int, iArr: IntArray): Boolean {
            // Tests bit 28 of int 1.
            return (iArr[(i * 5) + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun hasBit29(i: Int, data: IntArray): Boolean {
            return (data[i * 5 + 1] and 0x20000000) != 0
        }

        @JvmStatic
        fun hasBit30(i: Int, data: IntArray): Boolean {
            return (data[i * 5 + 1] and 0x40000000) != 0
        }

        @JvmStatic
        fun getSize(i: Int, iArr: IntArray): Int {
            // The mask keeps the low 26 bits of int 1, so the flag bits above them never leak into
            // the size.
            return iArr[(i * 5) + 1] and 67108863
        }

        @JvmStatic
        fun getField2(i: Int, data: IntArray): Int {
            return data[i * 5 + 2]
        }

        @JvmStatic
        fun getOffset(i: Int, data: IntArray): Int {
            // Adds to int 4 the number of bits set among bits 28 to 30 of int 1. For example, bits
            // 28 and 30 set give shr 28 = 5, toKind gives 2, and the result is int 4 plus 2.
            return data[i * 5 + 4] + toKind(data[i * 5 + 1] shr 28)
        }

        /**
         * Adds l to the requested count, and an unbounded count of Long.MAX_VALUE stays as it is.
         */
        @JvmStatic
        fun addRequested(al: AtomicLong, l: Long) {
            var current: Long
            var next: Long
            do {
                current = al.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                next = current + l
                // Overflow wraps the sum negative, so it is pinned at Long.MAX_VALUE, which the
                // early return then keeps fixed. For example, MAX_VALUE - 1 plus 5 stores
                // MAX_VALUE.
                if (next < 0) {
                    next = Long.MAX_VALUE
                }
            } while (!al.compareAndSet(current, next))
        }

        @JvmStatic
        fun addFirstStory(
            storiesByLabel: LinkedHashMap<Int, List<*>?>,
            i: Int,
            stories: LinkedHashSet<ImageStory>,
        ) {
            // A missing or empty list under label i adds nothing. Otherwise one element picked at
            // random is added, and the set ignores a story already present.
            val story = storiesByLabel[i]
            if (story != null && !story.isEmpty()) {
                stories.add(story.random(Random.Default) as ImageStory)
            }
        }

        @JvmStatic
        fun checkPermission(context: Context, str: String): Int {
            // androidx's own check: 0 when granted, -1 when the permission is denied or no package
            // is found, and -2 when the permission's app op is refused.
            return PermissionChecker.checkSelfPermission(context, str)
        }

        @JvmStatic
        fun toKind(i: Int): Int {
            // Counts the set bits of a three-bit value, so 7 and any other value outside 0 to 6
            // map to 3.
            return when (i) {
                0 -> 0
                1, 2, 4 -> 1
                3, 5, 6 -> 2
                else -> 3
            }
        }

        @JvmStatic
        fun createStrategy(i: Int): StrategyBase {
            // Only 1 (cut corners) maps to CutCornerTreatment; every other value gets RoundCorner.
            if (i == 0) {
                return RoundCorner()
            }
            if (i != 1) {
                return RoundCorner()
            }
            return CutCornerTreatment()
        }

        @JvmStatic
        fun equalInts(i: Int, i2: Int): Boolean {
            return i == i2
        }

        @JvmStatic
        fun escapeBytes(string: ByteString): String {
            // Escapes bytes in C style: named escapes for the listed control characters, quotes
            // and backslash, printable ASCII as itself, and a three-digit octal escape for every
            // other byte. The builder starts at one char per byte and grows as escapes add more.
            val builder = StringBuilder(string.size())
            for (i in 0 until string.size()) {
                val b = string.byteAt(i)
                val byteAt = b.toInt()
                when (byteAt) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    else -> {
                        if (byteAt in 32..126) {
                            builder.append(byteAt.toChar())
                        } else {
                            builder.append('\\')
                            // The byte is signed, so 200 arrives as -56; the masks keep only its
                            // low eight bits, giving the digits 3, 1 and 0, written as \310.
                            builder.append((((byteAt ushr 6) and 3) + 48).toChar())
                            builder.append((((byteAt ushr 3) and 7) + 48).toChar())
                            builder.append(((byteAt and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun md5Hex(str: String?): String {
            try {
                val instance = MessageDigest.getInstance("MD5")
                // A null str throws NullPointerException here, and the catch below does not handle
                // it. The bytes are UTF-8, Kotlin's default charset.
                val bytes = str!!.toByteArray()
                val length = str.toByteArray().size
                // length equals bytes.size, so the whole array is hashed.
                instance.update(bytes, 0, length)
                val digest: ByteArray? = instance.digest()
                if (digest != null) {
                    val stringBuffer = StringBuffer(digest.size * 2)
                    for (i in digest.indices) {
                        val digits = "0123456789abcdef"
                        // shr 4 sign-extends a negative byte and the mask keeps just the high
                        // nibble, so 0xAB (-85) becomes "ab", high digit first.
                        stringBuffer.append(digits[(digest[i].toInt() shr 4) and 15])
                        stringBuffer.append(digits[(digest[i]).toInt() and 15])
                    }
                    return stringBuffer.toString()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // Reached only when MD5 is unavailable.
            return ""
        }
    }

    override fun getAmount(): Int {
        // The amount is always 1, whatever type is.
        return 1;
    }

    override fun getType(): String {
        return ""
    }

    fun elapsedTime(): Long  {
        // Counts time spent in deep sleep and ignores wall-clock changes, so the difference
        // between two calls measures elapsed time.
        return SystemClock.elapsedRealtime() // 使用系统启动后的时钟
    }


}
