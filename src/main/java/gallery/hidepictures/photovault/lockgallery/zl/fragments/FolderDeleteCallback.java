/*
 * No-argument callback whose constructor fixes its kind: the PagingWindowController constructor
 * makes kind 0, which refreshes that controller, and the PrivateListFileFragment constructor makes
 * kind 1, which saves a log line tagged with the fragment's logTag and posts a FolderRefreshEvent.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import bus.EventHub;

import kotlin.Unit;

import app.favorite.FolderRefreshEvent;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import of.Callback;

public final class FolderDeleteCallback implements Callback {
    public final int kind;
    public final Object target;

    /**
     * The PickerFileFragment argument is not stored; only the controller is kept.
     */
    public FolderDeleteCallback(PagingWindowController controller, PickerFileFragment fragment) {
        kind = 0;
        target = controller;
    }

    public FolderDeleteCallback(PrivateListFileFragment fragment) {
        kind = 1;
        target = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:{
                PagingWindowController controller = (PagingWindowController) target;
                // A null controller makes the call a no-op returning Unit.
                if (controller != null) {
                    controller.refresh();
                }
                return Unit.INSTANCE;
            }
            default: {
                App app = App.instance;
                LogUtils.saveLog(App.AppUtils.getAppContext(), ((PrivateListFileFragment) target).logTag + "-->删除空文件夹成功");
                EventHub.getInstance().post(new FolderRefreshEvent());
                return Unit.INSTANCE;
            }
        }
    }
}
