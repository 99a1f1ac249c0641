/*
 * Forwards androidx lifecycle events to a HomeModel. Create, resume and pause each call the
 * matching HomeModel method, and every other event does nothing. When a MethodCallsLogger is
 * passed, each call runs only if the logger approves it.
 */
package gallery.hidepictures.photovault.lockgallery.ss.datamodel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeModel_LifecycleAdapter implements GeneratedAdapter {
  public final HomeModel mReceiver;

  public HomeModel_LifecycleAdapter(HomeModel receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once, because this adapter maps no HomeModel method to them.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With no logger the call always runs; otherwise approveCall decides, keyed by the method
      // name and call type 1.
      if (!hasLogger || logger.approveCall("onActivityCreate", 1)) {
        mReceiver.onActivityCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onActivityResume", 1)) {
        mReceiver.onActivityResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onActivityPause", 1)) {
        mReceiver.onActivityPause();
      }
      return;
    }
  }
}
