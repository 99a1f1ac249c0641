package gallery.hidepictures.photovault.lockgallery.dialogs.edit

// Gives the same value for every item, whatever its position.
class ConstantResultLambda(val value: Int) : (Any, Int) -> Int {

    override fun invoke(receiver: Any, position: Int): Int {
        return value
    }
}
