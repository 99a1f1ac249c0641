/*
 * a() runs function and discards its T result; the b and c overrides do nothing.
 */
package threading

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class FunctionTask<T>(val function: () -> T): ThreadUtils.a_2<Unit>()  {

    override fun a() {
        function.invoke()
    }

    override fun b(throwable: Throwable?) {
    }

    override fun c(result: Unit) {
    }

}
