/*
 * Routes each system back press to PlayListView.dismiss with code 3 for the controller it was
 * built with.
 */
package app.playback2;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public final PlayListView controller;

    public BackPressCallback(PlayListView controller) {
        // Passing true makes the callback enabled from creation, so it takes back presses as soon
        // as it is registered.
        super(true);

        this.controller = controller;
    }

    @Override
    public final void handleOnBackPressed() {

        PlayListView.dismiss(this.controller, 3);
    }
}
