/*
 * Generic view contract extending PlayerBase: it exposes a content View, loads a T with a weak
 * Context reference and destroy flag, and controls visibility.
 */
package mediaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import player.PlayerBase;

import java.lang.ref.WeakReference;

public interface PlayerView<T> extends PlayerBase {

   View getContentView();

   void clear();

   void setPlaceholder(Drawable placeholder);

   void load(T view, WeakReference<Context> activity, boolean destroy);

   void setVisible(boolean visible);

   void hide();
}
