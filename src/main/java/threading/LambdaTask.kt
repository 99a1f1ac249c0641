/*
 * a() calls action and drops whatever it returns; the b and c overrides are empty.
 */
package threading

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class LambdaTask(val action: () -> Any?): ThreadUtils.a_2<Unit>()  {

    override fun a() {
        action.invoke()
    }

    override fun b(throwable: Throwable?) {
    }

    override fun c(result: Unit) {
    }

}
