/*
 * Binder interface delivering app events, each as a name and an info string.
 */
package app.ads.client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
   void onAppEvent(String name, String info);
}
