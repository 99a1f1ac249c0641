/*
 * Extends the base callbacks with a hook that is handed a View.
 */
package app.callbacks4;

import android.view.View;

public interface ViewAwareListener extends BaseListener {
    void onViewReady(View view);
}
