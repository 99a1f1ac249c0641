/*
 * Extends the base callbacks with view-attached and detached hooks.
 */
package app.callbacks4;

import android.view.View;

public interface ViewListener extends BaseListener {
    void onViewAttached(View view);

    void onDetached();
}
