package gallery.hidepictures.photovault.lockgallery.clean;

import app.dispatch7.AppDatabases;

import com.inmobi.media.z5_2;

import gallery.hidepictures.photovault.lockgallery.App;
// (data.AdChoicesInfo exists nowhere: kind 0's read and reload of it are left out, README)
import gallery.hidepictures.photovault.lockgallery.data.GeocoderUtils;
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * type picks the action: 0 clears the address cache and the record database and then reloads
 * AdChoicesInfo, 1 clears the pending PIN check, and any other value calls z5_2.H.
 */
public final class BackgroundTask implements Runnable {
    public final int type;

    public BackgroundTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0 -> {
                int defaultFlag = ZLSettingActivity.defaultFlag;
                // left out: a read of AdChoicesInfo.loading, which exists nowhere (README)
                GeocoderUtils.addressCache.clear();
                App app = App.instance;
                AppDatabases.getRecordDao(App.AppUtils.getAppContext()).clearAll();
                // left out: AdChoicesInfo.reload(), which exists nowhere (README)
            }
            case 1 -> {
                int initFlag = PrivateMediaListActivity.initFlag;
                App.requirePinCode = false;
            }
            default -> z5_2.H();
        }
    }
}
