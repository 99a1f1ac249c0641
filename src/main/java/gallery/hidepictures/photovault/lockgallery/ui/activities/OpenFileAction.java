/*
 * Callback on a ViewPagerActivity and one path, with two jobs chosen by mode. Mode 0 opens the
 * file in another app through an ACTION_VIEW intent started for a result with the activity's
 * playerRequestCode. Any other mode hands the path to a DeleteRunnable on the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.content.Intent;
import android.net.Uri;

import app.intent.ActivityHelper;
import app.util5.ContextKt;

import kotlin.Unit;

import of.Callback;

public final class OpenFileAction implements Callback {
   public final int mode;
   public final ViewPagerActivity activity;
   public final String path;

   public OpenFileAction(ViewPagerActivity activity, String path, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.path = path;
   }

   public final Object invoke() {
      ViewPagerActivity activity = this.activity;
      String path = this.path;
      switch (this.mode) {
         case 0: {
            int index = ViewPagerActivity.defaultIndex;
            Uri uri = ActivityHelper.getFileUri(activity, path, "gallery.hidepictures.photovault.lockgallery");
            Unit result;
            // Without a uri for the path, nothing is opened and Unit is returned.
            if (uri == null) {
               result = Unit.INSTANCE;
            } else {
               String mimeType = ContextKt.getMimeType(activity, uri, path);
               Intent intent = new Intent();
               intent.setAction("android.intent.action.VIEW");
               intent.setDataAndType(uri, mimeType);
               // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
               // read the uri.
               intent.addFlags(1);
               intent.putExtra("is_from_gallery", true);
               intent.putExtra("real_file_path_2", path);
               // The prev and next extras follow the pager position: with five media, page 0 gives
               // no prev and page 4 gives no next, and with one medium both are false.
               intent.putExtra("show_prev_item", activity.getBinding().viewPager.getCurrentItem() != 0);
               intent.putExtra("show_next_item",
                       activity.getBinding().viewPager.getCurrentItem() != activity.mediaList.size() - 1);
               if (intent.resolveActivity(activity.getPackageManager()) != null) {
                  try {
                     activity.startActivityForResult(intent, activity.playerRequestCode);
                  } catch (NullPointerException e) {
                     ContextKt.showExceptionToast(activity, e, 14);
                  }
               } else if (!ActivityHelper.tryGenericMimeType(activity, intent, mimeType, uri)) {
                  ContextKt.showToastWithDefaults(activity, 2131887115, 0, false, false);
               }

               result = Unit.INSTANCE;
            }

            return result;
         }
         default: {
            int index = ViewPagerActivity.defaultIndex;
            activity.runOnUiThread(new DeleteRunnable(activity, path, 1));
            return Unit.INSTANCE;
         }
      }
   }
}
