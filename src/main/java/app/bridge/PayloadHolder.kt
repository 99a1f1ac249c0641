/*
 * Holds two untyped slots, payload and extra, whose meaning depends on a kind fixed by the
 * constructor. Kind 0 acts as a string pair that equals an androidx Pair. Kind 5 keeps a puzzle
 * piece and an ordered transform list, which buildTransform folds into a Matrix. pingUrl sends a
 * ping request for kind 3 and starts a PingThread for every other kind. Each method casts the
 * slots to the types its kind expects, so calling it on another kind can throw a
 * ClassCastException.
 */
package app.bridge

import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import com.lanbetec.photo.puzzle.FlipHorizontal as HorizontalFlip
import com.lanbetec.photo.puzzle.PieceTransform
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photo.puzzle.Rotation
import com.lanbetec.photo.puzzle.FlipVertical as VerticalFlip
import com.google.android.gms.ads.internal.util.client.zzt
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import ping.PingConfig
import ping.PingMode
import ping.PingRequest
import pinger.PingSource
import pinger.PingThread
import pinger.UrlPinger
import services.ServiceRegistry
import com.google.firebase.crashlytics.internal.settings.Settings as AppSettings
import tasks.TaskHandle
import tasks.TaskStep
import tasks.TaskUtils
import androidx.core.util.Pair as ValuePair

/**
 * Multi-purpose holder; [kind] selects which role an instance plays.
 */
class PayloadHolder : UrlPinger {
    /**
     * Fixed at construction: 0 from the no-arg constructor, 1 for a string with a Bundle, 4 for a
     * ping source with a context, and 5 for a puzzle piece. The three-argument constructor accepts
     * any value, and it is the only way to get kind 3.
     */
    @JvmField
    val kind: Int
    @JvmField
    var payload: Any? = null
    @JvmField
    var extra: Any? = null

    constructor() {
        kind = 0
    }

    constructor(source: PingSource?, context: Context?) {
        kind = 4
        payload = source
        extra = context
    }

    constructor(piece: PuzzlePiece) {
        kind = 5
        payload = piece
        // The list starts empty, so buildTransform returns the identity matrix until transforms
        // are appended.
        extra = ArrayList<PieceTransform>()
    }

    constructor(extra: Any?, payload: Serializable?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    constructor(str: String?) {
        kind = 1
        payload = str
        val b = Bundle()
        extra = b
    }

    /**
     * Applies transforms in list order, each post call after the ones before it, all pivoting on
     * the centre of the piece's area. A Rotation of 90 followed by a FlipVertical rotates first
     * and then mirrors the rotated result. Entries of other types are skipped.
     */
    fun buildTransform(): Matrix {
        val transforms = extra as ArrayList<*>
        val m = Matrix()

        for (o in transforms) {
            when (o) {
                is VerticalFlip -> {
                    // vertical flip
                    m.postScale(1F, -1F,
                        (payload as PuzzlePiece).area.centerX(),
                        (payload as PuzzlePiece).area.centerY())
                }
                is HorizontalFlip -> {
                    // horizontal flip
                    m.postScale(-1F, 1F,
                        (payload as PuzzlePiece).area.centerX(),
                        (payload as PuzzlePiece).area.centerY())
                }
                is Rotation -> {
                    // rotate
                    m.postRotate(o.degrees,
                        (payload as PuzzlePiece).area.centerX(),
                        (payload as PuzzlePiece).area.centerY())
                }
            }
        }

        return m
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                if (other !is ValuePair<*, *>) return false
                val str = payload as String?
                if (!(other.first === str || other.first != null && other.first == str)) return false
                val extraStr = extra as String?
                return other.second === extraStr || other.second != null && other.second == extraStr
            }
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        when (kind) {
            0 ->
                return ((payload as String?)?.hashCode() ?: 0) xor ((extra as String?)?.hashCode() ?: 0)
        }
        return super.hashCode()
    }

    override fun toString(): String {
        when (kind) {
            0 ->
                return "Pair{" + (payload as String?) + " " + (extra as String?) + "}"
        }
        return super.toString()
    }

    override fun pingUrl(url: String?): zzt {
        when (kind) {
            3 -> {
                // static reads; they trigger class initialization
                val mode: PingMode? = PingConfig.defaultMode
                val config: PingConfig? = ServiceRegistry.instance.pingConfig
                // The context sits in extra and the string in payload, the reverse of kind 4's
                // layout. The call's outcome does not change the returned value.
                PingRequest(extra as Context?, payload as String?, url, null).send()
                return zzt.SUCCESS
            }
        }
        // The ping runs on a new thread, so this returns zzt.SUCCESS before the ping finishes.
        PingThread(payload as PingSource?, extra as Context?, url).start()
        return zzt.SUCCESS
    }
}
