/*
 * Receives the list of files to delete. An empty list leaves nothing to remove, so it shows a
 * toast, logs the analytics event, ends the current operation and reloads the list with the
 * refresh spinner shown. A non-empty list starts a FileDeleteTask on a background thread, and
 * DeleteTaskCallbacks reports the stop, success or failure back to the fragment.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.holder.AppHolder;
import app.util3.AppHelpers;
import app.util5.ContextKt;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState;
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import functions.FilterPredicate;

import java.util.List;

// 删除回调：列表为空时直接提示并刷新，否则启动删除任务
public final class DeleteConfirmCallback2 implements FilterPredicate {

    public final PrivateListFragment fragment;

    public DeleteConfirmCallback2(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        boolean isEmpty = list.isEmpty();
        PrivateListFragment fragment = this.fragment;
        if (isEmpty) {
            // Without a context no toast can be shown, so the whole empty-list path is skipped,
            // including the reload.
            if (fragment.getContext() == null) {
                return Unit.INSTANCE;
            }
            ContextKt.showToastRes(fragment.getContext(), 2131886461, 0, true, true, false);
            AppHolder.getApp();
            AppHelpers.logAnalyticsParam(AppHolder.getApp(), "delete", "action", "delete_permanently_toast_2");
            AppHolder.getApp();
            fragment.finishOperation();
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            fragment.loadItems(false);
        } else {
            DeleteState fileDeleteTaskHolder = new DeleteState(fragment.getActivity(), list, new DeleteTaskCallbacks(this));
            // The fragment keeps this state so the callbacks can read it later and clear it on
            // success or failure.
            fragment.setDeleteState(fileDeleteTaskHolder);
            fileDeleteTaskHolder.stopOnError = true;
            ThreadUtils.execute(new FileDeleteTask(fileDeleteTaskHolder));
            LogUtils.info(fragment.getContext(), "\u79c1\u5bc6\u4e2d\u5220\u9664\u6587\u4ef6");
        }
        return Unit.INSTANCE;
    }
}
