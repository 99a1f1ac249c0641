package tracking

import android.app.Activity
import app.util3.ActivityStack
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's activity stacks that the lock and the dialogs ask for the top (and previous) screen. */
@RunWith(RobolectricTestRunner::class)
class ActivityTrackerTest {

    @Test
    fun theTopIsTheNewestLiveActivityAndADestroyedOneLeavesBothStacks() {
        ActivityStack.activities.clear()
        val callbacks = ActivityStackCallbacks()
        val first = Robolectric.buildActivity(Activity::class.java).create().get()
        val second = Robolectric.buildActivity(Activity::class.java).create().get()
        for (activity in listOf(first, second)) {
            ActivityTracker.onActivityCreated(activity, null)
            callbacks.onActivityCreated(activity, null)
        }
        assertSame(second, ActivityTracker.getTopActivity())
        assertSame(second, ActivityStack.getTopActivity())
        assertSame(first, ActivityStack.getPreviousActivity())

        // Coming back to the first moves it to the top of the tracker.
        ActivityTracker.onActivityResumed(first)
        assertSame(first, ActivityTracker.getTopActivity())

        // A finishing activity is never the top; a destroyed one is gone from both.
        first.finish()
        assertSame(second, ActivityTracker.getTopActivity())
        ActivityTracker.onActivityDestroyed(second)
        callbacks.onActivityDestroyed(second)
        assertSame(first, ActivityStack.getTopActivity())
        assertNull(ActivityStack.getPreviousActivity())
        callbacks.onActivityDestroyed(first)
        assertNull(ActivityStack.getTopActivity())
    }
}
