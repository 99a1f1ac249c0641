/*
 * Runnable that, for kinds 0 and 1, runs a MainCameraAction again. For any other kind it sets the
 * temporarily_show_hidden and temp_skip_delete_confirmation settings back to false.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import settings.AppSettings;

public final class DeferredActionRunner implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The obj argument must be a MainCameraAction for kinds 0 and 1 and a MainActivity otherwise,
     * or the cast in run fails.
     */
    public DeferredActionRunner(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                ((MainCameraAction) obj).invoke();
                return;
            }
            case 1: {
                int requestCode = MainActivity.REQUEST_CODE;
                ((MainCameraAction) obj).invoke();
                return;
            }
            default: {
                int requestCode = MainActivity.REQUEST_CODE;
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.getConfig().getClass();
                // Both flags are written as false, so neither temporary setting outlasts this run.
                AppSettings.putBoolean("temporarily_show_hidden", false);
                mainActivity.getConfig().getClass();
                AppSettings.putBoolean("temp_skip_delete_confirmation", false);
                return;
            }
        }
    }
}
