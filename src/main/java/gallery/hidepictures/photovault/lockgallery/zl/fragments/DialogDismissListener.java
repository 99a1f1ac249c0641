/*
 * Dismiss listener that only writes a log line through LogUtils.log naming the fragment's UI mode
 * from getUiModeName; it changes no state and never reads the dialog argument.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.content.DialogInterface;

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final BaseLockFragment fragment;

   public DialogDismissListener(BaseLockFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      LogUtils.log("202版本, " + this.fragment.getUiModeName() + "， 验证方式选择对话框消失");
   }
}
