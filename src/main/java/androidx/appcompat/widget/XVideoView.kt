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
import android.util.Size
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import mediaplayer.AbstractMediaPlayer
import mediaplayer.AndroidMediaPlayer
import mediaplayer.MediaPlayerInterface

/**
 * The app's own video view (the app shipped it under the androidx package): a FrameLayout that
 * holds a [TextureView] render surface and plays one file or URI through an engine
 * ([mediaPlayer], an [AbstractMediaPlayer]; here [AndroidMediaPlayer]). It keeps
 * the speed, volume and start position across re-opens and forwards the player's events to the
 * listeners set on it: prepared, error and info listeners are the engine's
 * ([MediaPlayerInterface]) and receive the engine; completion, size and timed-text listeners are
 * the view's own nested interfaces. b, f, g, z, A, y and E are fields that the callers read.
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

    /** The video's size became known or changed. */
    fun interface d {
        fun onVideoSizeChanged(view: XVideoView, width: Int, height: Int)
    }

    /** A timed text (subtitle) cue; null clears it. */
    fun interface OnTimedTextListener {
        fun onTimedText(view: XVideoView, text: String?)
    }

    /** Life of the render surface. */
    interface i {
        fun onSurfaceCreated(view: RenderView, width: Int, height: Int)
        fun onSurfaceChanged(view: RenderView, width: Int, height: Int)
        fun onSurfaceDestroyed(view: RenderView)
    }

    /**
     * The surface the video is drawn on, a [SurfaceView] ([RENDER_SURFACE_VIEW]) or a
     * [TextureView] ([RENDER_TEXTURE_VIEW]); [changeAspect] steps through the aspect modes (fit,
     * fill, 16:9, 4:3) and tells the callback the new mode.
     */
    inner class RenderView internal constructor(context: Context, val type: Int) {
        val view: View = if (type == RENDER_SURFACE_VIEW) SurfaceView(context) else TextureView(context)
        internal val listeners = ArrayList<i>()
        var aspectMode = ASPECT_FIT
            internal set

        /** The current frame; only a TextureView can be read back, a SurfaceView gives null. */
        fun getBitmap(): Bitmap? = (view as? TextureView)?.takeIf { it.isAvailable }?.bitmap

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
            val textureView = view as? TextureView
            // A SurfaceView is sized inside this frame; a TextureView fills it and is scaled.
            val vw = (if (textureView != null) view.width else this@XVideoView.width).toFloat()
            val vh = (if (textureView != null) view.height else this@XVideoView.height).toFloat()
            if (vw <= 0f || vh <= 0f || f <= 0 || g <= 0) return
            val videoRatio = when (aspectMode) {
                ASPECT_16_9 -> 16f / 9f
                ASPECT_4_3 -> 4f / 3f
                // The sample aspect ratio z:A widens or narrows the stored pixel size.
                else -> f.toFloat() * z / (g.toFloat() * maxOf(A, 1))
            }
            // Scale the stretched frame back to the video's ratio, then fit or fill the view.
            var sx = videoRatio * vh / vw
            var sy = 1f
            val scale = if (aspectMode == ASPECT_FILL) maxOf(1f / sx, 1f) else minOf(1f / sx, 1f)
            sx *= scale
            sy *= scale
            if (textureView != null) {
                val matrix = Matrix()
                matrix.setScale(sx, sy, vw / 2f, vh / 2f)
                textureView.setTransform(matrix)
            } else {
                val w = (vw * sx).toInt()
                val h = (vh * sy).toInt()
                val lp = view.layoutParams
                if (lp != null && (lp.width != w || lp.height != h)) {
                    lp.width = w
                    lp.height = h
                    view.layoutParams = lp
                }
            }
        }

        internal fun dispatchCreated(w: Int, h: Int) = listeners.toList().forEach { it.onSurfaceCreated(this, w, h) }
        internal fun dispatchChanged(w: Int, h: Int) = listeners.toList().forEach { it.onSurfaceChanged(this, w, h) }
        internal fun dispatchDestroyed() = listeners.toList().forEach { it.onSurfaceDestroyed(this) }
    }

    private var renderView = RenderView(context, RENDER_TEXTURE_VIEW)
    /** The item whose source is opened next (named in the log when it cannot be opened). */
    private var currentItem: Any? = null
    /** The engine of the open source; null before the first open and after a stop or release. */
    var mediaPlayer: AbstractMediaPlayer? = null
        private set
    private val player: MediaPlayer?
        get() = (mediaPlayer as? AndroidMediaPlayer)?.internalMediaPlayer
    private var surface: Surface? = null
    private var source: String? = null
    private var prepared = false
    private var playWhenPrepared = false
    private var startPosition = 0
    private var lastPosition = 0
    private var speed = 1f
    private var volume = 1f
    /** The video's width and height in pixels, 0 until the engine reports them. */
    @JvmField var f = 0
    @JvmField var g = 0
    /** The video's sample aspect ratio z:A (1:1 for square pixels). */
    @JvmField var z = 1
    @JvmField var A = 1
    /** A render view bound from outside (a video.player.VideoSurface); null while the built-in TextureView draws. */
    @JvmField var y: View? = null
    /** Play state: 300 idle, 302 preparing, 303 prepared, 301 playing, 304 paused, 305 completed, 299 error. */
    @JvmField var b = STATE_IDLE
    /** Whether the host is in the foreground; a source that gets prepared while it is false waits for [start]. */
    @JvmField var E = true

    /** The video's size once known, else null. */
    val videoSize: Size?
        get() = if (f > 0 && g > 0) Size(f, g) else null

    private var completionListener: a? = null
    private var preparedListener: MediaPlayerInterface.OnPreparedListener? = null
    private var sizeListener: d? = null
    private var errorListener: MediaPlayerInterface.ErrorListener? = null
    private var infoListener: MediaPlayerInterface.InfoListener? = null
    private var timedTextListener: OnTimedTextListener? = null
    private var frameRenderedListener: (() -> Unit)? = null

    init {
        attachRenderView(renderView)
    }

    private fun attachRenderView(render: RenderView) {
        addView(render.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val holderView = render.view as? SurfaceView
        if (holderView != null) {
            holderView.holder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    surface = holder.surface
                    player?.setSurface(surface)
                    render.applyTransform()
                    render.dispatchCreated(holderView.width, holderView.height)
                }

                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    render.dispatchChanged(width, height)
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // The holder owns this surface; it is only unset, never released here.
                    player?.setSurface(null)
                    surface = null
                    render.dispatchDestroyed()
                }
            })
            return
        }
        (render.view as TextureView).surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surface = Surface(texture)
                player?.setSurface(surface)
                render.applyTransform()
                render.dispatchCreated(width, height)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                render.applyTransform()
                render.dispatchChanged(width, height)
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                player?.setSurface(null)
                surface?.release()
                surface = null
                render.dispatchDestroyed()
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
        }
    }

    fun getmRenderView(): RenderView = renderView

    /** Prepares the next open of [item] on the TextureView (the render type of the callers that name none). */
    fun d(item: Any?) {
        d(RENDER_TEXTURE_VIEW, item)
    }

    /**
     * Prepares the next open of [item]: draws it on a SurfaceView ([RENDER_SURFACE_VIEW]) or a
     * TextureView ([RENDER_TEXTURE_VIEW]), swapping the render view (with its listeners and aspect
     * mode) when the type changes.
     */
    fun d(renderType: Int, item: Any?) {
        currentItem = item
        val type = if (renderType == RENDER_SURFACE_VIEW) RENDER_SURFACE_VIEW else RENDER_TEXTURE_VIEW
        if (type == renderView.type) return
        val old = renderView
        val fresh = RenderView(context, type)
        fresh.listeners.addAll(old.listeners)
        fresh.aspectMode = old.aspectMode
        removeView(old.view)
        renderView = fresh
        attachRenderView(fresh)
    }

    fun setOnCompletionListener(listener: a?) { completionListener = listener }
    fun setOnPreparedListener(listener: MediaPlayerInterface.OnPreparedListener?) { preparedListener = listener }
    fun setOnVideoSizeChangedListener(listener: d?) { sizeListener = listener }
    fun setOnErrorListener(listener: MediaPlayerInterface.ErrorListener?) { errorListener = listener }
    fun setOnInfoListener(listener: MediaPlayerInterface.InfoListener?) { infoListener = listener }
    fun setOnTimedTextListener(listener: OnTimedTextListener?) { timedTextListener = listener }
    fun setOnVideoFrameRenderedListener(listener: (() -> Unit)?) { frameRenderedListener = listener }

    /** Opens [path] (a file path or a URI string) and prepares it; playback waits for [start]. */
    fun f(path: String?) {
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
        b = STATE_PREPARING
        val engine = AndroidMediaPlayer()
        mediaPlayer = engine
        val mp = engine.internalMediaPlayer
        try {
            if (path.contains("://")) mp.setDataSource(context, Uri.parse(path)) else mp.setDataSource(path)
            surface?.let { mp.setSurface(it) }
            engine.preparedListener = MediaPlayerInterface.OnPreparedListener { onPlayerPrepared(mp) }
            mp.setOnCompletionListener {
                b = STATE_COMPLETED
                completionListener?.onCompletion(this)
            }
            engine.errorListener = MediaPlayerInterface.ErrorListener { what ->
                prepared = false
                b = STATE_ERROR
                errorListener?.onError(what)
            }
            engine.infoListener = MediaPlayerInterface.InfoListener { player, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) frameRenderedListener?.invoke()
                infoListener?.onInfo(player, what, extra)
            }
            engine.videoSizeListener = this
            mp.setOnTimedTextListener { _, text -> timedTextListener?.onTimedText(this, text?.text) }
            mp.setOnVideoSizeChangedListener { _, width, height ->
                f = width
                g = height
                z = 1
                A = 1
                renderView.applyTransform()
                sizeListener?.onVideoSizeChanged(this, width, height)
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "cannot open $path (${currentItem})", e)
            b = STATE_ERROR
            errorListener?.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN)
        }
    }

    private fun onPlayerPrepared(mp: MediaPlayer) {
        prepared = true
        b = STATE_PREPARED
        mp.setVolume(volume, volume)
        applySpeed(mp)
        if (startPosition > 0) {
            mp.seekTo(startPosition)
            startPosition = 0
        }
        mediaPlayer?.let { preparedListener?.onPrepared(it) }
        if (playWhenPrepared && E) start()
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
        b = STATE_PLAYING
    }

    fun pause() {
        playWhenPrepared = false
        val mp = player ?: return
        if (prepared && mp.isPlaying) {
            mp.pause()
            b = STATE_PAUSED
        }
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

    /** Stops playback and drops the source; a later open starts afresh. */
    fun c() {
        releasePlayer()
        source = null
    }

    /** Releases the engine and forgets the source and every kept position (leaving the screen or the item). */
    fun g() {
        releasePlayer()
        source = null
        startPosition = 0
        lastPosition = 0
        f = 0
        g = 0
    }

    private fun releasePlayer() {
        val engine = mediaPlayer ?: return
        mediaPlayer = null
        prepared = false
        playWhenPrepared = false
        b = STATE_IDLE
        try {
            engine.release()
        } catch (e: Exception) {
            Log.w(TAG, "release failed", e)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // An engine that set f/g/z/A asks for a layout; the transform follows the new size.
        renderView.applyTransform()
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
        const val RENDER_SURFACE_VIEW = 1
        const val RENDER_TEXTURE_VIEW = 2
        const val STATE_ERROR = 299
        const val STATE_IDLE = 300
        const val STATE_PLAYING = 301
        const val STATE_PREPARING = 302
        const val STATE_PREPARED = 303
        const val STATE_PAUSED = 304
        const val STATE_COMPLETED = 305
    }
}
