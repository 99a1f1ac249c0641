package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVideoSpeedBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import spans.highlightMatches
import java.util.Locale

/**
 * Lets the user pick a video playback speed with a slider or five preset labels. onCreate seeds
 * the label, slider and highlight from speed. Slider moves update only speed and the display,
 * while a preset tap also fires onSpeedChanged and onDismissCallback and then closes the dialog.
 * The back icon reports the current speed through onDismissCallback before dismissing, and any
 * dismissal runs onDismissed.
 */
class VideoSpeedDialog(
    val hostActivity: Activity,
    var speed: Float,
    val onSpeedChanged: ((Float) -> Unit),
    val onDismissCallback: ((Float) -> Unit)?,
    val onDismissed: (() -> Unit)?
) : BaseDialog2(hostActivity, isHorizontalMode = false, isAlertDialog = false) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private val viewLayout: DialogVideoSpeedBinding by lazy {
        DialogVideoSpeedBinding.inflate(layoutInflater, null, false)
    }
    override fun getViewBinding(): ViewBinding = viewLayout


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewLayout.apply {
            updateLabel(SpeedFormatter.format(speed))
            speedSlider.value = speed
            // Slider changes do not call onSpeedChanged; the new value reaches the caller only
            // through onDismissCallback when the back icon is tapped.
            speedSlider.onValue = { it, _ ->
                speed = it
                highlightSpeed(it)
                updateLabel(SpeedFormatter.format(it))
            }
            highlightSpeed(speed)
            backIcon.setOnClickListener {
                onDismissCallback?.invoke(speed)
                dismiss()
            }
            speedLabel1.setOnClickListener { onSpeedSelected(0.5f) }
            speedLabel2.setOnClickListener { onSpeedSelected(0.75f) }
            speedLabel3.setOnClickListener { onSpeedSelected(1f) }
            speedLabel4.setOnClickListener { onSpeedSelected(1.5f) }
            speedLabel5.setOnClickListener { onSpeedSelected(2f) }
        }

        setOnDismissListener {
            onDismissed?.invoke()
        }
        viewLayout.root.setBackgroundResource(2131099813)
        setCancelableSafely(false)
        window?.apply {
            statusBarColor =
                context.resources.getColor(2131099813)
            navigationBarColor =
                context.resources.getColor(2131099813)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply { setDimAmount(0.7f) }
    }

    /**
     * Speed and views update first, then onSpeedChanged and onDismissCallback get the same value,
     * and dismiss comes last, which in turn fires the onDismissed listener set in onCreate.
     */
    fun onSpeedSelected(value: Float) {
        speed = value
        viewLayout.speedSlider.value = value
        highlightSpeed(value)
        updateLabel(SpeedFormatter.format(value))
        onSpeedChanged(value)
        onDismissCallback?.invoke(value)
        dismiss()
    }

    fun updateLabel(speedText: String) {
        val colorHighlight = Color.parseColor("#226AF8")
        // speedText is both inserted into the string template and passed alone as the term for
        // highlightMatches to color with #226AF8.
        val full = hostActivity.getString(R.string.str_video_speed_value, speedText)
        viewLayout.speedLabel6.apply {
            text = highlightMatches(
                colorHighlight,
                listOf(speedText),
                full
            )
        }
    }

    /**
     * All five presets get one background first, then the one whose speed equals value exactly
     * gets the other. A slider value such as 1.25 matches none, so no preset stays marked.
     */
    fun highlightSpeed(value: Float) {
        viewLayout.apply {
            speedLabel1.setBackgroundResource(R.drawable.bg_selected_video_speed)
            speedLabel2.setBackgroundResource(R.drawable.bg_selected_video_speed)
            speedLabel3.setBackgroundResource(R.drawable.bg_selected_video_speed)
            speedLabel4.setBackgroundResource(R.drawable.bg_selected_video_speed)
            speedLabel5.setBackgroundResource(R.drawable.bg_selected_video_speed)
            when (value) {
                0.5f -> speedLabel1.setBackgroundResource(R.drawable.background_video_speed)
                0.75f -> speedLabel2.setBackgroundResource(R.drawable.background_video_speed)
                1f -> speedLabel3.setBackgroundResource(R.drawable.background_video_speed)
                1.5f -> speedLabel4.setBackgroundResource(R.drawable.background_video_speed)
                2f -> speedLabel5.setBackgroundResource(R.drawable.background_video_speed)
            }
        }
    }

    object SpeedFormatter {
        @JvmStatic
        fun format(value: Float): String {
            // A null Locale applies no localization, so the separator is a dot. A value of 1 keeps
            // one decimal as 1.0X; other values use two decimals with trailing zeros and the dot
            // stripped: 0.50 becomes 0.5X, 2.00 becomes 2X, and 0.75 stays 0.75X.
            val number = if (value == 1f) "%.1f".format(null as Locale?, value) else {
                "%.2f".format(null as Locale?, value)
                    .trimEnd('0')
                    .trimEnd('.')
            }
            return "${number}X"
        }
    }
}
