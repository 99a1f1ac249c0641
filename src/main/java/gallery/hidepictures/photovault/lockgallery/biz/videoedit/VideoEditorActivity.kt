package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.os.Bundle
import android.os.Vibrator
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

    val vibrator: Vibrator? by lazy { getSystemService(Vibrator::class.java) }

    var isSaving = false
    var saveStartTime = 0L
    var isSeeking = false
    var isFirstLoad = true
    var hasVibrated = false
    var pendingSize = 0L
    var isSaveLocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without an input path there is nothing to edit.
        if (videoPath.isNullOrEmpty()) {
            finish()
        }
    }
}
