/*
 * Dialog fragment with one seek bar that shows either screen brightness or music stream volume,
 * chosen by the "type" argument. onViewCreated reads the current level and seeds the seek bar,
 * value label and icon. It then forwards each progress change to seekBarListener, with true for
 * brightness and false for volume. The shown code applies neither setting itself. The dialog is
 * 264 dp wide, dims nothing behind it, and takes keys through BrightnessKeyListener.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.Context
import android.content.DialogInterface
import android.media.AudioManager
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBrightnessBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialogFragment
import listeners.DismissClickListener as DialogClickListener
import utils.DensityUtils as DpConverter

class BrightnessDialog : BaseDialogFragment() {
    /**
     * No-op by default, so progress changes are dropped until a caller assigns this.
     */
    var seekBarListener: (isBrightness: Boolean, progress: Int) -> Unit = { _, _ -> }
    /**
     * Compared against integer progress, so the dark-mode icon shows only at progress 1 or below.
     */
    private val maxBrightness = 1f

    /**
     * Inflated on first use, which happens through getContentView.
     */
    private val viewBinding: DialogBrightnessBinding by lazy {
        DialogBrightnessBinding.inflate(layoutInflater)
    }

    companion object{
        const val DEFAULT_PROGRESS: Int = 0
    }

    override fun getThemeId(): Int {
        return R.style.videoDialogAnim
    }

    override fun getContentView(): View {
        return getBinding().root
    }

    public override fun getDialogWidth(): Int {
        return DpConverter.dpToPx(App.getAppContext(), 264f)
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getDialogHeight(): Int {
        return 0
    }

    public override fun createKeyListener(): DialogInterface.OnKeyListener {
        return BrightnessKeyListener(this)
    }

    fun getBinding(): DialogBrightnessBinding = viewBinding

    override fun onViewCreated(view: View?) {
        // Type 1 adjusts screen brightness, any other type adjusts the volume
        val arguments = this.arguments?.getInt("type", 1) ?: 1

        if (arguments == 1) {
            getBinding().tvTitle.setText(getString(2131886208))
            getBinding().seekBar.max = 100
            // A window brightness of -1 (system default) falls back to the system brightness setting.
            val currenBrightness = requireActivity().window.attributes.screenBrightness.let {
                if (it < 0) (Settings.System.getInt(requireActivity().contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, 255) / 255f).coerceIn(0f, 1f) else it
            }
            // Truncates: 0.502 becomes progress 50 on the 0–100 bar.
            val currentProgress = (currenBrightness * 100).toInt()

            getBinding().tvValue?.text = currentProgress.toString()
            getBinding().seekBar?.progress = currentProgress
            getBinding().ivIcon.setImageResource(
                if (currentProgress <= maxBrightness) R.drawable.ic_more_darkmode else R.drawable.ic_video_brightness_2
            )
        } else {
            getBinding().tvTitle.setText(getString(2131887557))
            val audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // The bar's range is the stream's own index range, so progress equals the raw volume
            // index.
            getBinding().seekBar.max = maxVolume
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            getBinding().ivIcon.setImageResource(
                if (currentVolume == 0) R.drawable.ic_video_mute_2 else R.drawable.ic_video_voice_2
            )
            getBinding().tvValue?.text = currentVolume.toString()
            getBinding().seekBar?.progress = currentVolume
        }

        getBinding().seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Brightness never goes below 1, so a drag to 0 reports 1. Volume may report 0,
                // which selects the mute icon.
                val adjustedProgress = if (arguments == 1 && progress < 1) 1 else progress
                // Label and icon are updated before the listener runs.
                updateBrightnessIcon(adjustedProgress, arguments)

                if (arguments == 1) {
                    seekBarListener.invoke(true, adjustedProgress)
                } else {
                    seekBarListener.invoke(false, adjustedProgress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        getBinding().clickArea?.setOnClickListener(DialogClickListener(this, 10))
    }


    /**
     * Uses the same icon thresholds as the initial setup in onViewCreated, so change both
     * together. For volume, progress 0 shows the mute icon.
     */
    private fun updateBrightnessIcon(progress: Int, arguments:Int) {
        getBinding().tvValue?.text = progress.toString()
        if(arguments == 1){
            val iconRes = if (progress <= maxBrightness) R.drawable.ic_more_darkmode else R.drawable.ic_video_brightness_2
            getBinding().ivIcon.setImageResource(iconRes)
        }else{
            val iconRes = if (progress <= 0) R.drawable.ic_video_mute_2 else R.drawable.ic_video_voice_2
            getBinding().ivIcon.setImageResource(iconRes)
        }
    }
}
