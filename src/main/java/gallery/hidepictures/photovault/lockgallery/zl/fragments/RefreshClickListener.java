package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import android.view.View;

/**
 * 刷新按钮点击：重新加载列表。
 */
public final class RefreshClickListener implements View.OnClickListener {

    public final PrivateListFragment fragment;

    public RefreshClickListener(PrivateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Every click reloads, passing true to refreshList.
        fragment.refreshList(true);
    }
}
