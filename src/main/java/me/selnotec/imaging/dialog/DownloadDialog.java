package me.selnotec.imaging.dialog;

import android.content.Context;

import com.app.editor.basecommon.bottom.BaseBottomSheetDialog;

import me.selnotec.imaging.databinding.DialogDownloadBinding;

/**
 * Only one instance can be on screen at a time because the guard flag is static and shared by
 * every DownloadDialog.
 */
public final class DownloadDialog extends BaseBottomSheetDialog<DialogDownloadBinding> {
    
    /**
     * 静态标志，防止多个弹窗叠加
     */
    public static boolean showing = false;

    /**
     * 当前实例是否持有静态标志
     */
    private boolean holdsGate = false;

    /**
     * 重写show方法，防止叠弹
     */
    @Override
    public void show() {
        if (!showing) {
            showing = true;
            holdsGate = true;
            super.show();
        }
    }

    /**
     * 重写dismiss方法，重置标志
     */
    @Override
    public void dismiss() {
        // The flag is cleared before the base dismiss runs, and only by the instance that set it.
        if (holdsGate) {
            holdsGate = false;
            showing = false;
        }
        super.dismiss();
    }

    public DownloadDialog(Context context, int theme) {
        super(context, theme);
    }
    
}
