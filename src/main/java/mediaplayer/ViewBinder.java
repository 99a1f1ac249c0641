/*
 * Single-method contract that binds a PlayerView to an Android View.
 */
package mediaplayer;

import android.view.View;

public interface ViewBinder {
   void bind(PlayerView playerView, View view);
}
