/*
 * Static registry of activities in a synchronized linked list, with lookups by simple class name
 * or exact class, finishing by class, and access to the last and second-to-last entries as top and
 * previous.
 */
package app.util3;

import android.app.Activity;

import androidx.annotation.Nullable;

public final class ActivityStack {

   public ActivityStack() {}

   public static final java.util.List<Activity> activities = java.util.Collections.synchronizedList(new java.util.LinkedList<>());

   /**
    * Compares getSimpleName, so same-named classes in different packages both match; a null name
    * throws from equals.
    */
   public static boolean hasActivityNamed(final String name) {
      boolean has = false;
      for (final Activity activity : activities) {
         if (name.equals(activity.getClass().getSimpleName())) {
            has = true;
            break;
         }
      }
      return has;
   }

   /**
    * Null, finishing or destroyed all count as not alive.
    */
   public static boolean isAlive(final android.app.Activity activity) {
      return activity != null && !activity.isFinishing() &&
              !activity.isDestroyed();
   }

   /**
    * Uses exact class equality, so subclasses don't match; the first hit in list order wins, else
    * null.
    */
   @Nullable public static android.app.Activity findActivityOfClass(final Class<?> activityClass) {
      Activity result = null;
      if (activities != null) {
         for (final android.app.Activity activity : activities) {
            if (activity.getClass().equals(activityClass)) {
               result = activity;
               break;
            }
         }
      }
      return result;
   }

   public static void finishActivitiesOfClass(final Class<?> activityClass) {
      if (activities != null && !activities.isEmpty()) {
         final java.util.Iterator<Activity> activityListIterator = activities.iterator();
         while (activityListIterator.hasNext()) {
            final android.app.Activity activity = activityListIterator.next();
            if (activity.getClass().equals(activityClass)) {
               // Removing through the iterator before finish avoids a
               // ConcurrentModificationException and drops every exact-class match, not just the
               // first.
               activityListIterator.remove();
               activity.finish();
            }
         }
      }
   }

   @Nullable public static Activity getPreviousActivity() {
      Activity activity = null;
      synchronized (activities) {
         // The lock keeps size and get consistent: with three entries index 1 is returned, with
         // fewer than two, null.
         final int previousActivityIndex = activities.size() - 2;
         if (previousActivityIndex >= 0) {
            activity = activities.get(previousActivityIndex);
         }
      }
      return activity;
   }

   @Nullable public static Activity getTopActivity() {
      Activity activity = null;
      synchronized (activities) {
         final int previousActivityIndex = activities.size() - 1;
         if (previousActivityIndex >= 0) {
            activity = activities.get(previousActivityIndex);
         }
      }
      return activity;
   }
}
