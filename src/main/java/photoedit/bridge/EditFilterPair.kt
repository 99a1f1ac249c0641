/*
 * Acts as a task completion listener, a failure listener and a provider in one object, with the
 * meaning of editType and filter set by the constructor and by type. onComplete drops a finished
 * task source from a pending collection, and onFailure clears the pending flag of a
 * FixScaleImageView. get builds a new ResultFactory from a holder's context and a provided store
 * on each call.
 */
package photoedit.bridge

import analytics.Reporter
import android.content.Context
import com.lanbetec.photoeditor.step.EditType
import com.google.android.gms.common.api.internal.w_2
import gallery.hidepictures.photovault.lockgallery.App
import holders.ResultHolder
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import app.util5.ResultFactory
import app.util5.ResultSource
import results.ResultStore
import services.PendingTaskRegistry
import com.google.firebase.inject.Provider
import tasks.CompletionCallback
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import com.google.android.gms.tasks.Task
import tasks.TaskSource

// type selects which callback behaviour this instance performs
class EditFilterPair : CompletionCallback, Provider<Any>, FailureListener {
    val type: Int
    val filter: Any?
    val editType: Any?

    constructor(type: Int, filter: Any?, editType: Any?) {
        this.type = type
        this.filter = filter
        this.editType = editType
    }

    constructor(editType: EditType, filter: FilterProperty) {
        // Type 3 has no branch of its own in onComplete, so it takes the else path.
        type = 3
        this.editType = editType
        this.filter = filter
    }

    constructor(editType: Any?, type: Int, filter: Any?, flag: Boolean) {
        this.type = type
        this.editType = editType
        this.filter = filter
    }

    override fun onComplete(task: Task) {
        when (type) {
            2 -> {
                val registry = editType as PendingTaskRegistry
                val source = filter as TaskSource
                // The source is removed while holding registry.lock.
                synchronized(registry.lock) {
                    registry.pendingTasks.remove(source)
                }
            }

            else -> {
                (filter as w_2).b.remove(editType as TaskSource)
            }
        }
    }

    override fun onFailure(e: Exception) {
        if ((editType as Reporter?) != null) {
            val app = App.instance
        }
        (filter as FixScaleImageView).pending = false
    }

    override fun get(): Any {
        // Both casts must hold: editType must be a ResultHolder whose value is a ResultSource, and
        // filter must be a Provider yielding a ResultStore.
        val context: Context = ((editType as ResultHolder).value as ResultSource).context
        val store = (filter as Provider<*>).get()
        return ResultFactory(context, store as ResultStore)
    }
}
