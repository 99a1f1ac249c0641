package gallery.hidepictures.photovault.lockgallery.biz.select

/** Always yields [value], whatever it is applied to. */
class ConstantMapper(val value: Int, val mode: Int) :
    Function2<Any, Int, Int> {
    /**
     * Both arguments are ignored; mode is stored but never read here.
     */
    override fun invoke(p0: Any, p1: Int): Int {
        return this.value
    }
}
