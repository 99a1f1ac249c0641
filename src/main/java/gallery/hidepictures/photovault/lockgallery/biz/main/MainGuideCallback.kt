/*
 * Forwards guide events and refresh requests to MainActivity, with `kind` choosing the role. Kind
 * 0 maps a `GuideEvent` to opening the editor, resuming dialogs or opening the story, and ignores
 * other events. Kind 1 posts a `MainActivityRefreshTask` carrying the Boolean argument to the UI
 * thread. Any other kind queues a toast and then refreshes data through both the instance method
 * and the companion method.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.lib.mm.task.TaskHelper
import gallery.hidepictures.photovault.lockgallery.business.main.MainActivityRefreshTask

class MainGuideCallback(val activity: MainActivity, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                when (p1 as GuideHelper.GuideEvent) {
                    GuideHelper.GuideEvent.GO_EDIT -> {
                        // The guide path opens the editor with `false`.
                        activity.openEditor(false)
                    }

                    GuideHelper.GuideEvent.SHOW_DIALOG -> {
                        activity.onResumeDialogs()
                    }

                    GuideHelper.GuideEvent.GO_STORY -> {
                        activity.openStory()
                    }

                    else -> {

                    }
                }
                // Guide events with no branch fall through to the empty `else` and do nothing.
                return Unit
            }

            1 -> {
                // The refresh task is posted to the UI thread because this callback may be called
                // from another thread (as MainActivityBooleanCallback kind 1 posts it).
                activity.runOnUiThread(MainActivityRefreshTask(p1 as Boolean, activity))
                return Unit
            }

            else -> {
                p1 as Boolean
                // The toast is queued before either refresh, so it is enqueued even if a refresh
                // later fails.
                TaskHelper.enqueueToast(activity)
                activity.refreshData()
                // The companion `refreshData` runs after the instance one, with fixed arguments.
                MainActivity.refreshData(activity, false, false, 31)
                return Unit
            }
        }
    }
}
