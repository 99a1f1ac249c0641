package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider;

public final class NotifyCallbackRunnable implements Runnable {
    public final int kind;
    public final Xd.l_2 callback;

    public NotifyCallbackRunnable(int kind, Xd.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Xd.l_2 function1 = this.callback;
        switch (kind) {
            case 0:
                function1.invoke(Boolean.valueOf(true));
                MediaDataProvider mediaDataProvider = MediaDataProvider.INSTANCE;
                App instance = App.instance;
                MediaDataProvider.refresh(App.Provider.getAppContext(), null, true);
                return;
            default:
                if (function1 != null) {
                    function1.invoke(0L);
                }
                return;
        }
    }
}
