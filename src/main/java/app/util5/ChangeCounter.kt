/*
 * Bundles unrelated helpers in one class that implements many callback interfaces, among them a
 * rethrowing corruption handler, a stack-frame collapser, an SVG transcoder, a decrypting map
 * decoder and a factory for insertion-ordered sets. Its companion adds static helpers for SQLite
 * row ids, animator sets, DataStore paths, int hashing and ad-overlay launching. It also holds
 * mutable @JvmField settings shared process-wide. lastInsertRowId calls changedRowCount first on
 * the same connection.
 */
package app.util5

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import androidx.datastore.core.CorruptionException
import androidx.media3.common.ParserException
import app.ads.client.AdClickListener
import app.ads.client.AdsSettings
import app.ads.util.IntentLauncher
import app.cache.ImageCache
import crypto.TextCipher
import app.datastore.DataStoreHolder
import app.db.CorruptionHandler
import app.decode.DecodeOptions
import app.dispatch7.ResourceHolder
import app.convert.ValueConverter
import app.drawable.DrawableResource
import app.helper.MapConverter
import androidx.sqlite.SQLiteConnection
import app.text.StoryTitleFormatter
import app.time.Clock
import app.ui.animation.AdLauncher
import app.ui.animation.AdLauncherConfig
import com.caverock.androidsvg.SVG
import com.selvovan.room.bean.story.ImageStory
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzded
import com.google.android.gms.internal.ads.zzdsj
import com.google.gson.internal.ObjectConstructor
import java.io.File
import java.math.BigDecimal
import kotlin.math.max

class ChangeCounter  : Clock, StoryTitleFormatter, CorruptionHandler , com.bumptech.glide.manager.l_2,
    ObjectConstructor<Any>,androidx.datastore.core.a_2, ValueConverter,
    MapConverter{

    /**
     * Rethrows the same exception, so the corruption propagates to the caller and no value is ever
     * returned.
     */
    override fun handle(e: CorruptionException): Any {
        throw e
    }


    override fun now(): Long {

        return System.currentTimeMillis()
    }
    override fun format(story: ImageStory): String{
        return ""
    }

    // Keeps at most MAX_REPEATEATIONS occurrences of each repeated run of frames
    override fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Works in a single pass: when a frame was seen before at prevIndex, the block between the
        // two sightings is compared with the equally long block starting here, and a match counts
        // as one more repetition. Repetitions are copied only while repeated is under the cap, yet
        // the walk always jumps past the block. Example: 15 identical frames keep 10.
        var repeated = 1
        val lastSeenIndex: MutableMap<StackTraceElement, Int> = HashMap()
        val frames = arrayOfNulls<StackTraceElement>(elements.size)
        var framePtr: Int
        var index = 0
        var count = 0
        while (index < elements.size) {
            val key = elements[index]
            val prevIndex = lastSeenIndex[key]
            var run = false
            if (prevIndex != null) {
                val length = index - prevIndex
                if (index + length <= elements.size) {
                    run = true
                    for (p in 0 until length) {
                        if (!elements[prevIndex + p].equals(
                                elements[index + p])) {
                            run = false
                            break
                        }
                    }
                }
            }
            if (run) {
                val length = index - prevIndex!!
                if (repeated < MAX_REPEATEATIONS) {
                    System.arraycopy(elements, index, frames, count, length)
                    count = count + length
                    repeated++
                }
                framePtr = index + length - 1
            } else {
                // A frame that continues no run is kept and resets repeated, so a later run of the
                // same block is counted afresh.
                frames[count] = elements[index]
                count++
                repeated = 1
                framePtr = index
            }
            // Only a block's first frame updates its last-seen index; frames inside a skipped
            // block keep their older indexes.
            lastSeenIndex[key] = index
            index = framePtr + 1
        }
        // With nothing dropped, including empty input, the original array instance is returned,
        // not a copy.
        if (count < elements.size) {
            val copy = arrayOfNulls<StackTraceElement>(count)
            System.arraycopy(frames, 0, copy, 0, count)
            @Suppress("UNCHECKED_CAST")
            return copy as Array<StackTraceElement>
        }
        return elements
    }

    override fun f(toTranscode: ResourceHolder<SVG>, options: DecodeOptions): ResourceHolder<PictureDrawable> {
        val svg = toTranscode.get()
        val picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)
        return DrawableResource(drawable)
    }

    override fun convert(map: HashMap<String, Any?>): Any {
        // A missing key is not rejected: toString on a null entry yields the text "null". A null
        // result from decrypt throws NullPointerException through !!; otherwise the pair holds the
        // plain c text and the decrypted d text.
        val content = map["c"].toString()
        val decrypted = TextCipher.decrypt(map["d"].toString(), SK_IMPROVE)!!
        return Pair(content, decrypted)
    }

    override fun construct(): Any {
        return LinkedHashSet<Any?>()
    }

    companion object{

        fun requireValid(message: String, condition: Boolean) {
            if (!condition) {
                throw ParserException.createForMalformedContainer(
                    message,
                    /* cause= */ null
                )
            }
        }

        @JvmField
        var sharedStore :DataStoreHolder? =null

        @JvmField
        var items :List<*>? =null

        @JvmField
        var imageCache : ImageCache? =null
        @JvmField
        var MAX_ERROR : Int =10
        @JvmField
        var MAX_CACHE : Int =10
        @JvmField
        var MAX_THREADS : Int =10
        /**
         * BigDecimal(d) keeps the exact binary value, so HALF_UP applies to that value: 1.25 to
         * one place gives 1.3, but a double stored just below a half rounds down. NaN and
         * infinities throw in the constructor and yield 0.0.
         */
        fun roundDouble(d: Double, decimalPlace: Int): Double {
            val bd: BigDecimal
            try {
                bd = BigDecimal(d).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP)
            } catch (e: Exception) {
                return 0.0
            }

            return bd.toDouble()
        }
        @JvmField
        var MAX_TEST : Int =10



        val SELECT_LAST_INSERT_ROW_ID_STATEMENT: String = "SELECT last_insert_rowid()"

        /**
         * Returns -1 when changes() says the latest INSERT, UPDATE or DELETE on this connection
         * touched no rows, else last_insert_rowid(). Both are per-connection, so call it on the
         * inserting connection before any other write there.
         */
        public fun lastInsertRowId(db: SQLiteConnection): Long {
            if (changedRowCount(db) == 0) {
                return -1L
            }
            val statement = db.prepare(SELECT_LAST_INSERT_ROW_ID_STATEMENT)
            return statement.use {
                statement.step()
                statement.getLong(0)
            }
        }
        private const val SELECT_CHANGED_ROW_COUNT_STATEMENT: String = "SELECT changes()"
        fun changedRowCount(db: SQLiteConnection): Int {
            val statement = db.prepare(SELECT_CHANGED_ROW_COUNT_STATEMENT)
            return statement.use {
                statement.step()
                statement.getLong(0).toInt()
            }
        }
        /**
         * Inserts a no-op animator into the caller's list at index 0, lasting as long as the
         * latest end time, then plays them all together. Example: delay 100 with duration 300 and
         * delay 0 with duration 500 end at 400 and 500, so the filler runs 500 ms. A null entry
         * throws through !!.
         */
        fun playAnimatorsTogether(
            animatorSet: AnimatorSet, animatorList: ArrayList<Animator?>
        ) {
            // 遍历动画，记录动画的最大值
            var maxDuration: Long = 0
            val size = animatorList.size
            for (i in 0 until size) {
                val animator = animatorList[i]
                maxDuration = max(
                    maxDuration,
                    /*  动画开始的时间 */animator!!.startDelay + /* 动画的时长  */animator.duration
                )
            }
            // 添加一个保底动画，动画时长为最大的那一个
            val animator : ValueAnimator = ValueAnimator.ofInt(0, 0)
            animator.setDuration(maxDuration)
            animatorList.add(0, animator)
            animatorSet.playTogether(animatorList)
        }




        val SK_IMPROVE = "YOUR_SECRET_KEY_"

        /**
         * Only builds the path; nothing is created on disk. Using applicationContext makes the
         * result the same for any Context receiver.
         */
        fun Context.dataStoreFile(name: String): File {
            // The file is "datastore/" + name + ".preferences_pb" under filesDir.
            val fileName = name + ".preferences_pb"
            return File(applicationContext.filesDir, "datastore/" + "$fileName")
        }

        private const val C1 = -0x3361d2af
        private const val C2 = 0x1b873593
        /**
         * Int multiplication wraps on overflow, and shl 15 or ushr 17 is a 32-bit left rotation by
         * 15.
         */
        private fun mixK1(k1: Int): Int {
            var k1 = k1
            k1 *= C1
            k1 = k1 shl 15 or (k1 ushr 17)
            k1 *= C2
            return k1
        }

        // Scrambles the hash bits, as in the k1 mixing step of MurmurHash3
        fun hashInt(input: Int): Int {
            return mixK1(input)
        }



        /**
         * Null and any object whose hashCode is 0 both give 0, since multiplying and rotating 0
         * leave 0.
         */
        fun hashObject(`object`: Any?): Int {
            return hashInt(`object`?.hashCode() ?: 0)
        }

        /**
         * The method takes one of two routes. When k is 4 and c is null, it notifies the click
         * listener and the zzded object and calls AdLauncher directly, using the activity from
         * d.zzi() when the launcher config sets useActivityContext and one exists. Otherwise an
         * explicit intent for the ad activity class carries the parcel in a bundle, and only this
         * route passes shouldCallOnOverlayOpened.
         */
        fun openAdOverlay(
            context: Context,
            adOverlay: AdOverlayInfoParcel,
            shouldCallOnOverlayOpened: Boolean,
            overlayOpenedCallback: zzdsj
        ) {
            if (adOverlay.k == 4 && adOverlay.c == null) {
                val adClickListener: AdClickListener? = adOverlay.b
                if (adClickListener != null) {
                    adClickListener.onAdClicked()
                }
                val appOpenAdManager: zzded? = adOverlay.y
                if (appOpenAdManager != null) {
                    appOpenAdManager.zzdf()
                }
                val activity: Activity? = adOverlay.d.zzi()
                var launcherConfig: AdLauncherConfig? = adOverlay.a
                val launchContext: Context =
                    if (launcherConfig != null && launcherConfig!!.useActivityContext && activity != null) {
                        activity
                    } else {
                        context
                    }
                AdLauncher.launch(
                    launchContext,
                    adOverlay.a,
                    adOverlay.i,
                    if (launcherConfig != null) launcherConfig!!.extras else null,
                    overlayOpenedCallback,
                    adOverlay.s
                )
                return
            }
            // The receiving activity must look up these extra and bundle keys with identical
            // spelling.
            val intent: Intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.m.d)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            val bundle: Bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            if (context !is Activity) {
                // 非 Activity 的 Context 启动 Activity 时需要新的任务栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null flag lookup throws through !!. When the flag is true the launch also gets the
            // callback and s; otherwise the intent is started with no callback.
            if (AdsSettings.instance.flags.zzb<Boolean?>(zzbde.zznx)!!) {
                IntentLauncher.launchWithCallback(context, intent, overlayOpenedCallback,adOverlay.s)
                return
            }
            IntentLauncher.launch(context, intent)
        }


        /**
         * Cap on total occurrences of one repeated block, the first sighting included.
         */
        private const val MAX_REPEATEATIONS = 10

    }



}
