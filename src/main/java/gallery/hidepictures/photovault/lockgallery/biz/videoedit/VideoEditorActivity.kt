package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.os.Bundle
import android.os.Vibrator
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BoundCallback
import app.dispatch6.ClickDispatcher2
import app.dispatch6.ClickHandler
import app.dispatch6.ViewActionClickListener
import app.evronex.ClickDispatcher
import app.player.DispatchFunction1
import app.support2.MediaPlaybackAdapter
import com.google.ads.mediation.moloco.d_2
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoEditorBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import java.util.Locale

/**
 * The video trim screen. It is opened by OpenVideoEditorAction with the input path, the source
 * name and the private flag as extras, and returns the saved path under "video_edit_output_path".
 */
class VideoEditorActivity : BaseStorageAccessActivity() {

    companion object {
        const val requestCode = 0
        const val `$stable` = 0

        /** mm:ss below one hour, hh:mm:ss from one hour on; e.g. 65 000 ms gives "01:05". */
        @JvmStatic
        fun formatTime(ms: Long): String {
            val totalSeconds = (ms / 1000L).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            return if (hours > 0) {
                String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
            }
        }

        /**
         * Shows [state] once the trim bar has been laid out: the range length as the duration, the
         * position label at the range start, and a minimum selectable interval of 500 ms.
         */
        @JvmStatic
        fun applyState(activity: VideoEditorActivity, state: VideoEditState) {
            val binding = activity.binding
            val bar = binding.rangeSeekBar
            if (bar.width == 0) {
                bar.addOnLayoutChangeListener(PendingLayoutListener(activity, state))
                return
            }
            binding.durationText.text = formatTime(state.range.durationMs())
            binding.positionText.text = formatTime(0L)
            if (state.hasDuration) {
                // The handles show the range, also after an undo step.
                bar.mLeftSeekThumb.progress = state.range.startMs.toFloat() / state.durationMs
                bar.mRightSeekThumb.progress = state.range.endMs.toFloat() / state.durationMs
                bar.setMinIntervalPercent(500f / state.durationMs)
                bar.setProgressFraction(state.range.startMs.toFloat() / state.durationMs)
                activity.viewModel.pushStep(state.range)
            }
        }
    }

    lateinit var binding: ActivityVideoEditorBinding

    val saveController: VideoSaveController by lazy { VideoSaveController(this) }

    val videoPath: String? by lazy { intent.getStringExtra("video_edit_input_path") }

    val isPrivate: Boolean by lazy { intent.getBooleanExtra("video_edit_is_private", false) }

    /** The source name sent by the opener; an unknown or missing name counts as LIST. */
    val trackSource: VideoEditTrack.Source by lazy {
        VideoEditTrack.Source.entries.firstOrNull { it.name == intent.getStringExtra("video_edit_source") }
            ?: VideoEditTrack.Source.LIST
    }

    val viewModel: VideoEditorViewModel by viewModels()

    /** Plays the video inside the trim range; kind 2 of d_2 moves the indicator and time label. */
    val playerController: VideoPlaybackController by lazy {
        VideoPlaybackController(
            this,
            videoPath.orEmpty(),
            { LazyValueAction(this, 1).invoke() as TrimRange? },
            { playing -> binding.playButton.visibility = if (playing) View.GONE else View.VISIBLE },
            d_2(this, 2),
            { ratio -> AspectRatioLayoutAction(binding.videoSurface.parent as android.widget.FrameLayout, this, ratio).invoke() },
        )
    }

    /** The timeline thumbnails under the trim bar, one 44 dp high cell per frame. */
    val adapter: VideoClipAdapter by lazy {
        val cell = (resources.displayMetrics.density * 44f).toInt()
        VideoClipAdapter(cell, cell)
    }

    /** Whether the entry dialog was still up when the editor opened (reported with the save). */
    var entryDialogShown = false

    /** The range the last save started with. */
    var savedEditParams: TrimRange? = null

    /** True while the player is still loading the video. */
    val isPreparing: Boolean
        get() = playerController.player?.playbackState == Player.STATE_BUFFERING

    val vibrator: Vibrator? by lazy { getSystemService(Vibrator::class.java) }

    var isSaving = false
    var saveStartTime = 0L
    var isSeeking = false
    var isFirstLoad = true
    var hasVibrated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without an input path there is nothing to edit.
        if (videoPath.isNullOrEmpty()) {
            finish()
            return
        }
        entryDialogShown = VideoEditEntryDialog.isEntryDialogShowing
        binding.videoRangeRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.videoRangeRv.adapter = adapter
        viewModel.items.observe(this, FunctionObserver(DispatchFunction1(this, 11)))
        viewModel.editState.observe(this) { state -> applyState(this, state) }
        saveController.publicState.observe(this, FunctionObserver(VideoEditStateObserver(this)))
        playerController.prepare(binding.videoSurface)
        // Once the player knows the duration it goes to the edit state through BoundCallback.postTimeRange,
        // as the first commit's VideoEditCallback kind 0 posts it (that class stays out of the build: its
        // other kind calls a ViewPagerActivity method that exists nowhere).
        playerController.player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                val player = playerController.player ?: return
                if (playbackState != Player.STATE_READY || !isFirstLoad) return
                isFirstLoad = false
                BoundCallback(0, viewModel.editState.value?.range, viewModel).postTimeRange(player.duration)
            }
        })
        binding.firstActionButton.setOnClickListener(VideoEditClickListener(this, 0))
        binding.secondActionButton.setOnClickListener(ViewActionClickListener(this, 11))
        binding.playButton.setOnClickListener(ClickDispatcher(this, 9))
        binding.videoSurface.setOnClickListener(ClickHandler(this, 14))
        binding.ivCover.setOnClickListener(ClickDispatcher2(this, 8))
        onBackPressedDispatcher.addCallback(this) { VideoEditorCallback(this@VideoEditorActivity, 1).invoke(this) }
        binding.rangeSeekBar.setOnIndicatorChangeListener(MediaPlaybackAdapter(this))
        binding.rangeSeekBar.setOnSeekThumbListener(TrimThumbListener(this))
        binding.rangeSeekBar.addOnLayoutChangeListener(PaddingLayoutListener(binding.rangeSeekBar, this))
        binding.videoRangeRv.addOnLayoutChangeListener(ShadowStripLayoutListener(this))
    }

    override fun onPause() {
        super.onPause()
        playerController.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerController.release()
    }

    /** Busy while a save runs or the video is still loading; taps on the controls wait. */
    fun isBusy(): Boolean = isSaving || isPreparing

    /** The current duration and range; EMPTY before the duration is known. */
    fun getTrimState(): VideoEditState = viewModel.editState.value ?: VideoEditState.EMPTY

    /** Applies an undo step or a moved handle's range: the range keeps the known duration and playback rewinds to its start. */
    fun applyStep(range: TrimRange) {
        val duration = viewModel.editState.value?.durationMs ?: return
        viewModel.editState.value = VideoEditState(duration, range)
        playerController.player?.seekTo(range.startMs)
    }
}
