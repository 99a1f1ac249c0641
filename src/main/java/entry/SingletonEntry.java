package entry;

import ui.toast.ToastHandler;

/**
 * Entry point of the application-wide component for the toast bridge: each call gives a new
 * [ToastHandler], which shows the imaging library's toasts through the app's own toast style.
 */
public interface SingletonEntry {
    ToastHandler createToastHandler();
}
