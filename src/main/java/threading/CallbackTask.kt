/*
 * a() invokes the ActionTask; b and c are empty, so the Throwable or result passed to them is
 * ignored.
 */
package threading

import app.dispatch.ActionTask
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class CallbackTask(val callback: ActionTask): ThreadUtils.a_2<Unit>()  {

    override fun a() {
        callback.invoke()
    }

    override fun b(throwable: Throwable?) {
    }

    override fun c(result: Unit) {
    }

}
