/*
 * Offers lookups and finishing over the shared activity list, whose last element is treated as the
 * top. getTopActivity and getPreviousActivity read indexes size-1 and size-2 under the list's
 * lock. The name and class searches walk the list in order and return the first match.
 */
package app.helpers;

import android.app.Activity;

import java.util.Iterator;
import java.util.List;

public final class ActivityStack {

    public static final List<Activity> activities;

    static {
        // The one list that App's lifecycle callbacks keep, so this copy sees the same activities.
        activities = app.util3.ActivityStack.activities;
    }

    public static boolean hasActivityNamed(String activityName) {
        for (Activity activity : activities) {
            // Matches on the simple class name only, so same-named classes in different packages
            // also match. A null name throws NullPointerException once the list is non-empty.
            if (activityName.equals(activity.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAlive(Activity activity) {
        return (activity == null || activity.isFinishing() || activity.isDestroyed()) ? false : true;
    }

    public static Activity findActivity(Class<?> cla) {
        List<Activity> list = activities;
        if (list == null) {
            return null;
        }
        for (Activity activity : list) {
            // Uses exact class equality, so an instance of a subclass of cla is not found.
            if (activity.getClass().equals(cla)) {
                return activity;
            }
        }
        return null;
    }

    public static void finishActivities(Class<?> cla) {
        List<Activity> list = activities;
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<Activity> it = list.iterator();
        while (it.hasNext()) {
            Activity next = it.next();
            if (next.getClass().equals(cla)) {
                // Removing through the iterator avoids ConcurrentModificationException. Every
                // matching activity is dropped from the list before it is finished.
                it.remove();
                next.finish();
            }
        }
    }

    public static Activity getPreviousActivity() {
        List<Activity> list = activities;
        synchronized (list) {
            // With [A, B, C] this reads index 1 and returns B; with fewer than two entries it
            // returns null.
            int size = list.size() - 2;
            if (size >= 0) {
                return list.get(size);
            }
        }
        return null;
    }

    public static Activity getTopActivity() {
        List<Activity> list = activities;
        synchronized (list) {
            int size = list.size() - 1;
            if (size >= 0) {
                return list.get(size);
            }
        }
        return null;
    }
}
