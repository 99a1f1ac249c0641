/*
 * Runs a callback, chosen by kind, on whatever thread the runnable is posted to. Kind 0 calls it
 * with true and then has MediaDataProvider refresh through the app context. Any other kind calls
 * it with the Long 0 and skips a null callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider;

public final class NotifyCallbackRunnable implements Runnable {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;

    public NotifyCallbackRunnable(int kind, kotlin.jvm.functions.Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function1 function1 = this.callback;
        switch (kind) {
            case 0:
                // Kind 0 calls the callback without a null check, so a null callback here throws
                // NullPointerException.
                function1.invoke(Boolean.valueOf(true));
                MediaDataProvider mediaDataProvider = MediaDataProvider.INSTANCE;
                App instance = App.instance;
                MediaDataProvider.refresh(App.AppContextProvider.getAppContext(), null, true);
                return;
            default:
                if (function1 != null) {
                    function1.invoke(0L);
                }
                return;
        }
    }
}
