/*
 * Forwards a picked speed and its label to the VideoSpeedDialog: it stores the speed, highlights
 * it, updates the label, then notifies onSpeedChanged.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

class SpeedChangeListener(private val binding: VideoSpeedDialog) : (Float, String) -> Unit {
    override fun invoke(value: Float, label: String) {
        val snappedValue = value
        binding.speed = snappedValue
        binding.highlightSpeed(snappedValue)
        binding.updateLabel(label)
        binding.onSpeedChanged.invoke(snappedValue)
    }
}
