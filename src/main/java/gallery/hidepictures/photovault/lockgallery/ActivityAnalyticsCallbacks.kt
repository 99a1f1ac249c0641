/*
 * Sends a screen-shown analytics event when certain activities start. No event is sent while
 * App.startedActivityCount equals 1. Each event is chosen by the type of the started activity and
 * reported through EventTracker. The destroyed, paused, resumed, save-state and stopped callbacks
 * are passed on to a dynamic proxy. onActivityCreated does nothing.
 */
package gallery.hidepictures.photovault.lockgallery

import android.app.Activity
import android.app.Application
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryCoverActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import tracking.EventTracker
import gallery.hidepictures.photovault.lockgallery.coroutines.extensions.defaultCallback
import java.lang.reflect.Proxy

class ActivityAnalyticsCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Dynamic proxy that implements the callbacks interface and passes every call made on it, with
     * the method and its arguments, to defaultCallback as its invocation handler. Five of the
     * seven overrides below forward here. onActivityStarted and onActivityCreated do not.
     */
    private val delegate: Application.ActivityLifecycleCallbacks =
        Proxy.newProxyInstance(
            Application.ActivityLifecycleCallbacks::class.java.classLoader,
            arrayOf<Class<*>>(Application.ActivityLifecycleCallbacks::class.java),
            defaultCallback
        ) as Application.ActivityLifecycleCallbacks

    override fun onActivityStarted(activity: Activity) {
        // Nothing is reported while App.startedActivityCount is exactly 1. Whether AppLifecycleCallbacks
        // has already counted this start depends on callback registration order, since callbacks
        // run in the order they were registered.
        if (App.startedActivityCount != 1) {
            // The when has no else branch, so unlisted activities report nothing. PinCodeActivity,
            // with its empty branch, reports nothing either. Subclasses also match, and the first
            // matching branch wins.
            when (activity) {
                is MainActivity -> {
                    // Each report passes three strings. For example, when MainActivity starts
                    // again while another activity is still started, the count is 2, so home,
                    // action, new_home_show is sent.
                    EventTracker.reportEvent(
                        "home",
                        "action",
                        "new_home_show"
                    )
                }

                is StoryHomeActivity -> {
                    EventTracker.reportEvent(
                        "story_home",
                        "action",
                        "story_home_show"
                    )
                }

                is StoryCoverActivity -> {
                    EventTracker.reportEvent(
                        "story_setting",
                        "action",
                        "cover_show"
                    )
                }

                is StorySelectMusicActivity -> {
                    EventTracker.reportEvent(
                        "story_setting",
                        "action",
                        "music_show"
                    )
                }

                is StoryPlayerActivity -> {
                    EventTracker.reportEvent(
                        "story_play", "action",
                        "story_play_show"
                    )
                }

                is PinCodeActivity -> {
                }
            }
        }
    }

    /**
     * Unlike the five forwarding callbacks, this one never reaches delegate, so defaultCallback
     * sees no create events.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        delegate.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        delegate.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        delegate.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStopped(activity: Activity) {
        delegate.onActivityStopped(activity)
    }

}
