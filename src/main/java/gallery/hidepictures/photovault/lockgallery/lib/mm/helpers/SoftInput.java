package gallery.hidepictures.photovault.lockgallery.lib.mm.helpers;

import androidx.lifecycle.LifecycleEventObserver;

/**
 * 软键盘帮助类
 */
public final class SoftInput {

    /**
     * 隐藏软键盘
     */
    public static final LifecycleEventObserver hideSoftInputObserver = HideSoftInputObserver.INSTANCE;

}
