/*
 * Returns ActivityOptions.makeBasic(), options with no custom animation set.
 */
package app.dispatch6;

import android.app.ActivityOptions;

public abstract class ActivityOptionsCompat {

    public static ActivityOptions createBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
