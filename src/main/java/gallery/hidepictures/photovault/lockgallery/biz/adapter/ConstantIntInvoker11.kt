/*
 * Returns the stored value and throws unless the second argument is an Int.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

class ConstantIntInvoker11(val value: Int) : Function2<Any, Any, Any> {
  override fun invoke(p1: Any, p2: Any): Any {
    p2 as kotlin.Int
    return value
  }
}
