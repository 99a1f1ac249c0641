/*
 * Click listener shared by two storage-access screens, with mode deciding how the host is cast and
 * used. Mode 0 treats the host as GuideOpenPermissionActivity, logs a "pms_welcome_settings"
 * analytics event, and opens the system application-details settings page for the app's own
 * package. Any other mode treats the host as ShortcutPermissionGuideActivity and finishes it at
 * most once.
 */
package gallery.hidepictures.photovault.lockgallery.activities;

import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import app.events.Analytics;
import app.helpers.StoragePermissionHelper;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

public final class ShortcutSettingsClickListener implements View.OnClickListener {
   public final int mode;
   public final BaseStorageAccessActivity host;

   /**
    * The host's runtime type must match the mode, or the cast in onClick throws
    * ClassCastException.
    */
   public ShortcutSettingsClickListener(BaseStorageAccessActivity baseStorageAccessActivity, int mode) {
      this.mode = mode;
      this.host = baseStorageAccessActivity;
   }

   @Override
   public final void onClick(View view) {
      BaseStorageAccessActivity baseStorageAccessActivity = this.host;
      switch (this.mode) {
          case 0: {
              int i = GuideOpenPermissionActivity.resultCode;
              Analytics.logEvent("pms_storage", "action", "pms_welcome_settings");
              GuideOpenPermissionActivity guideOpenPermissionActivity = (GuideOpenPermissionActivity) baseStorageAccessActivity;
              ArrayList<String> arrayList = StoragePermissionHelper.pendingPermissions;
              // open this app's system settings page
              Intent intent = new Intent();
              intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
              // Uri.fromParts builds a package URI naming this app, which tells the settings
              // action whose details page to open.
              intent.setData(Uri.fromParts("package", guideOpenPermissionActivity.getPackageName(), null));
              guideOpenPermissionActivity.startActivity(intent);
              break;
          }
          default: {
              int i2 = ShortcutPermissionGuideActivity.DEFAULT_FLAG;
              ShortcutPermissionGuideActivity shortcutPermissionGuideActivity = (ShortcutPermissionGuideActivity) baseStorageAccessActivity;
              // The finishing flag stops repeated clicks from calling finish() again while the
              // activity is already closing.
              if(!shortcutPermissionGuideActivity.finishing) {
                  shortcutPermissionGuideActivity.finishing = true;
                  shortcutPermissionGuideActivity.finish();
              }
              break;
          }
      }
   }
}
