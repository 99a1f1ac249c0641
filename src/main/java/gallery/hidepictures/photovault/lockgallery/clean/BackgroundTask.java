package gallery.hidepictures.photovault.lockgallery.clean;

import app.dispatch7.AppDatabases;

import com.inmobi.media.z5_2;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.AdChoicesInfo;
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
                AtomicBoolean atomicBoolean = AdChoicesInfo.loading;
                GeocoderUtils.addressCache.clear();
                App app = App.instance;
                AppDatabases.getRecordDao(App.AppUtils.getAppContext()).clearAll();
                AdChoicesInfo.reload();
            }
            case 1 -> {
                int initFlag = PrivateMediaListActivity.initFlag;
                App.requirePinCode = false;
            }
            default -> z5_2.H();
        }
    }
}
