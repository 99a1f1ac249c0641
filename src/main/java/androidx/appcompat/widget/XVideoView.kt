@file:Suppress("ClassName")

package androidx.appcompat.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout

/**
 * The app's own video view (the app shipped it under the androidx package): a FrameLayout that
 * holds a [TextureView] render surface and plays one file or URI through [MediaPlayer]. It keeps
 * the speed, volume and start position across re-opens and forwards the player's events to the
 * listeners set on it. The one-letter nested interfaces keep the names that the callers import.
 */
class XVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Playback reached the end. */
    fun interface a {
        fun onCompletion(view: XVideoView)
    }

    /** The player is prepared; [start] may be called. */
    fun interface b {
        fun onPrepared(view: XVideoView)
    }

    /** The video's size became known or changed. */
    fun interface d {
        fun onVideoSizeChanged(view: XVideoView, width: Int, height: Int)
    }

    /** The player failed; returning true means the error was handled. */
    fun interface e {
        fun onError(view: XVideoView, what: Int, extra: Int): Boolean
    }

    /** An info event of the player (buffering, first frame, ...). */
    fun interface f {
        fun onInfo(view: XVideoView, what: Int, extra: Int): Boolean
    }

    /** A timed text (subtitle) cue; null clears it. */
    fun interface g {
        fun onTimedText(view: XVideoView, text: String?)
    }

    /** Life of the render surface. */
    interface i {
        fun onSurfaceCreated(view: RenderView, width: Int, height: Int)
        fun onSurfaceChanged(view: RenderView, width: Int, height: Int)
        fun onSurfaceDestroyed(view: RenderView)
    }

    /**
     * The surface the video is drawn on; [changeAspect] steps through the aspect modes (fit,
     * fill, 16:9, 4:3) and tells the callback the new mode.
     */
    inner class RenderView internal constructor(context: Context) {
        val view: TextureView = TextureView(context)
        private val listeners = ArrayList<i>()
        var aspectMode = ASPECT_FIT
            private set

        fun getBitmap(): Bitmap? = if (view.isAvailable) view.bitmap else null

        fun addListener(listener: i) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        fun removeListener(listener: i) {
            listeners.remove(listener)
        }

        fun changeAspect(callback: ((Int) -> Unit)?) {
            aspectMode = (aspectMode + 1) % ASPECT_MODES
            applyTransform()
            callback?.invoke(aspectMode)
        }

        internal fun applyTransform() {
            val vw = view.width.toFloat()
            val vh = view.height.toFloat()
            if (vw <= 0f || vh <= 0f || videoWidth <= 0 || videoHeight <= 0) return
            val videoRatio = when (aspectMode) {
                ASPECT_16_9 -> 16f / 9f
                ASPECT_4_3 -> 4f / 3f
                else -> videoWidth.toFloat() / videoHeight
            }
            // Scale the stretched texture back to the video's ratio, then fit or fill the view.
            var sx = videoRatio * vh / vw
            var sy = 1f
            val scale = if (aspectMode == ASPECT_FILL) maxOf(1f / sx, 1f) else minOf(1f / sx, 1f)
            sx *= scale
            sy *= scale
            val matrix = Matrix()
            matrix.setScale(sx, sy, vw / 2f, vh / 2f)
            view.setTransform(matrix)
        }

        internal fun dispatchCreated(w: Int, h: Int) = listeners.toList().forEach { it.onSurfaceCreated(this, w, h) }
        internal fun dispatchChanged(w: Int, h: Int) = listeners.toList().forEach { it.onSurfaceChanged(this, w, h) }
        internal fun dispatchDestroyed() = listeners.toList().forEach { it.onSurfaceDestroyed(this) }
    }

    private val renderView = RenderView(context)
    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    private var source: String? = null
    private var prepared = false
    private var playWhenPrepared = false
    private var startPosition = 0
    private var lastPosition = 0
    private var speed = 1f
    private var volume = 1f
    private var videoWidth = 0
    private var videoHeight = 0

    private var completionListener: a? = null
    private var preparedListener: b? = null
    private var sizeListener: d? = null
    private var errorListener: e? = null
    private var infoListener: f? = null
    private var timedTextListener: g? = null
    private var frameRenderedListener: (() -> Unit)? = null

    init {
        addView(renderView.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        renderView.view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(texture)
                player?.setSurface(surface)
                renderView.applyTransform()
                renderView.dispatchCreated(width, height)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                renderView.applyTransform()
                renderView.dispatchChanged(width, height)
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                player?.setSurface(null)
                surface?.release()
                surface = null
                renderView.dispatchDestroyed()
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
        }
    }

    fun getmRenderView(): RenderView = renderView

    fun setOnCompletionListener(listener: a?) { completionListener = listener }
    fun setOnPreparedListener(listener: b?) { preparedListener = listener }
    fun setOnVideoSizeChangedListener(listener: d?) { sizeListener = listener }
    fun setOnErrorListener(listener: e?) { errorListener = listener }
    fun setOnInfoListener(listener: f?) { infoListener = listener }
    fun setOnTimedTextListener(listener: g?) { timedTextListener = listener }
    fun setOnVideoFrameRenderedListener(listener: (() -> Unit)?) { frameRenderedListener = listener }

    /** Opens [path] (a file path or a URI string) and prepares it; playback waits for [start]. */
    fun f(path: String?) {
        setVideoPath(path)
    }

    fun setVideoPath(path: String?) {
        source = path
        openVideo()
    }

    /** The next open starts at [positionMs] instead of the beginning. */
    fun setStartPositionForNextOpen(positionMs: Int) {
        startPosition = maxOf(positionMs, 0)
    }

    /**
     * Keeps the last played position unless it sits at the end, where a later start would finish
     * at once: there it goes back to the beginning.
     */
    fun setLastPlayedPositionNotEqualDuration() {
        val position = currentPosition
        val total = duration
        lastPosition = if (total > 0 && position >= total) 0 else position
        startPosition = lastPosition
    }

    private fun openVideo() {
        val path = source ?: return
        releasePlayer()
        prepared = false
        val mp = MediaPlayer()
        player = mp
        try {
            if (path.contains("://")) mp.setDataSource(context, Uri.parse(path)) else mp.setDataSource(path)
            surface?.let { mp.setSurface(it) }
            mp.setOnPreparedListener { onPlayerPrepared(it) }
            mp.setOnCompletionListener { completionListener?.onCompletion(this) }
            mp.setOnErrorListener { _, what, extra ->
                prepared = false
                errorListener?.onError(this, what, extra) ?: false
            }
            mp.setOnInfoListener { _, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) frameRenderedListener?.invoke()
                infoListener?.onInfo(this, what, extra) ?: false
            }
            mp.setOnTimedTextListener { _, text -> timedTextListener?.onTimedText(this, text?.text) }
            mp.setOnVideoSizeChangedListener { _, width, height ->
                videoWidth = width
                videoHeight = height
                renderView.applyTransform()
                sizeListener?.onVideoSizeChanged(this, width, height)
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "cannot open $path", e)
            errorListener?.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    private fun onPlayerPrepared(mp: MediaPlayer) {
        prepared = true
        mp.setVolume(volume, volume)
        applySpeed(mp)
        if (startPosition > 0) {
            mp.seekTo(startPosition)
            startPosition = 0
        }
        preparedListener?.onPrepared(this)
        if (playWhenPrepared) start()
    }

    private fun applySpeed(mp: MediaPlayer) {
        if (!prepared) return
        try {
            val wasPlaying = mp.isPlaying
            mp.playbackParams = PlaybackParams().setSpeed(speed)
            // Setting params starts a paused player, so a paused one is paused again.
            if (!wasPlaying) mp.pause()
        } catch (e: Exception) {
            Log.w(TAG, "speed $speed not applied", e)
        }
    }

    fun setSpeed(value: Float) {
        speed = value
        player?.let { applySpeed(it) }
    }

    fun getSpeed(): Float = speed

    fun setVolume(value: Float) {
        volume = value
        player?.setVolume(value, value)
    }

    fun start() {
        val mp = player
        if (mp == null || !prepared) {
            playWhenPrepared = true
            if (mp == null && source != null) openVideo()
            return
        }
        playWhenPrepared = false
        mp.start()
    }

    fun pause() {
        playWhenPrepared = false
        val mp = player ?: return
        if (prepared && mp.isPlaying) mp.pause()
    }

    fun seekTo(positionMs: Int) {
        val mp = player
        if (mp != null && prepared) mp.seekTo(positionMs) else startPosition = positionMs
    }

    val isPlaying: Boolean
        get() = prepared && player?.isPlaying == true

    val duration: Int
        get() = if (prepared) player?.duration ?: 0 else 0

    val currentPosition: Int
        get() = if (prepared) player?.currentPosition ?: 0 else startPosition

    fun stopPlayback() {
        releasePlayer()
        source = null
    }

    private fun releasePlayer() {
        val mp = player ?: return
        player = null
        prepared = false
        playWhenPrepared = false
        try {
            mp.reset()
            mp.release()
        } catch (e: Exception) {
            Log.w(TAG, "release failed", e)
        }
    }

    override fun onDetachedFromWindow() {
        // A later start() re-opens the source where it stopped.
        if (prepared) startPosition = currentPosition
        releasePlayer()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val TAG = "XVideoView"
        const val ASPECT_FIT = 0
        const val ASPECT_FILL = 1
        const val ASPECT_16_9 = 2
        const val ASPECT_4_3 = 3
        private const val ASPECT_MODES = 4
    }
}
