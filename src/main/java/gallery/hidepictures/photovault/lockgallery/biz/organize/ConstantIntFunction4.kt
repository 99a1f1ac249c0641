package gallery.hidepictures.photovault.lockgallery.biz.organize

// Returns the same value for every position.
class ConstantIntFunction4(val value: Int) : (Any, Int) -> Int {
    /**
     * Any receiver and position give the constructor value, for example 30.
     */
    override fun invoke(receiver: Any, position: Int): Int {
        return value
    }
}
