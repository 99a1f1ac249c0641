/*
 * When clicked, it sets reset_private, saves the current time as first_open_time and clears
 * has_set_private_reminder. It then logs the configured private hour, minute and second, makes
 * sure the notification channel exists and schedules the reminder through NotificationHelper.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;

import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import storage.FileWriter;

import java.text.SimpleDateFormat;

public final class PrivateResetClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        App app = App.instance;
        PinnedFolders pinnedFolders = AppDatabases.getPreferences(App.Companion.getAppContext());
        PinnedFolders.putBoolean("reset_private", true);
        FileWriter.saveValue(System.currentTimeMillis(), "first_open_time");
        PinnedFolders.putBoolean("has_set_private_reminder", false);
        // These three values are read only for the log line below.
        long hours = pinnedFolders.getLong2("private_h");
        long minutes = pinnedFolders.getLong2("private_m");
        long seconds = pinnedFolders.getLong2("private_s");
        LogUtils.log("robin, 194涂鸦: 设置的隐私显示时间 今天" + hours + "点，" + minutes + "分， " + seconds + "秒");
        // The channel is created before scheduling because Android 8 and later drop notifications
        // posted to a channel that does not exist.
        NotificationHelper.ensureChannel();
        SimpleDateFormat dateFormat = NotificationHelper.dateFormat;
        NotificationHelper.schedule();
    }
}
