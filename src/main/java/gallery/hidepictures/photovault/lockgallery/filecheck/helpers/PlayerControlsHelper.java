/*
 * Tracks whether the player's controls are shown and switches the PlayerActivity window between
 * fullscreen and immersive modes to match. It tells the optional listener of each change.
 * playerActivity must be set before hideControls is called, because that method dereferences it.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers;

import app.dispatch7.ActivityUtilsKt;
import app.support.ActionDispatcher;

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;

public final class PlayerControlsHelper {
    public ActionDispatcher controlsListener;
    public boolean controlsVisible;
    public PlayerActivity playerActivity;

    public final void hideControls(boolean z) {
        this.controlsVisible = false;
        PlayerActivity playerActivity = this.playerActivity;
        // Fullscreen is entered on every hide, whatever z is.
        ActivityUtilsKt.enterFullscreenWithView(playerActivity, playerActivity.getWindow().getDecorView());
        // With z true the listener is not told that the controls are hidden.
        if (z) {
            return;
        }
        ActionDispatcher actionDispatcher = this.controlsListener;
        if (actionDispatcher != null) {
            actionDispatcher.setControlsVisible(false);
        }
    }

    public final void showControls(boolean z) {
        this.controlsVisible = true;
        // With z false immersive mode is entered; the listener is told either way.
        if (!z) {
            extensions.ContextCallsKt.enterImmersiveMode(this.playerActivity);
        }
        ActionDispatcher actionDispatcher = this.controlsListener;
        if (actionDispatcher != null) {
            actionDispatcher.setControlsVisible(true);
        }
    }
}
