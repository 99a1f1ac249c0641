package gallery.hidepictures.photovault.lockgallery.lib.mm.extensions

/** A ThreadLocal whose first value on each thread comes from [supplier]. */
class SuppliedThreadLocal<T>(private val supplier: () -> T) : ThreadLocal<T>() {
    override fun initialValue(): T = supplier()
}
