/*
 * Dialog that lists PagerPosition items in a ListView, with a close control and two optional
 * action controls. The constructor inflates the layout, registers itself for clicks and may apply
 * dark styling. bindAdapter installs the items, sizes the list for the current orientation through
 * refreshLayout and adjustLayout, then posts a ListSelectRunnable that moves to the first selected
 * item. Callers set actionListener and callback to receive the two actions.
 */
package app.email;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

import np.NPFog;

import app.gallery.model.FolderItem;

import androidx.core.content.ContextCompat;

import app.intent.ToastUtils;

import app.ui.adapters.PagerPosition;

import app.utils.OptionClickListener;

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.BaseDialog2;

public final class ListOptionsDialog extends BaseDialog2 implements View.OnClickListener {
    public final Activity activity;
    public final ListView listView;
    public ItemActionListener actionListener;
    public OptionClickListener callback;


    public ListOptionsDialog(boolean darkMode, Activity activity) {
        super(activity, 2131558856, darkMode);
        this.activity = activity;
        ListView listView = (ListView) findViewById(NPFog.d(2124668341));
        this.listView = listView;
        int closeId = NPFog.d(2124667516);
        findViewById(closeId).setOnClickListener(this);
        findViewById(NPFog.d(2124665404)).setOnClickListener(this);
        findViewById(NPFog.d(2124668235)).setOnClickListener(this);
        boolean systemDark = ToastUtils.isDarkMode(activity);
        // Dark styling applies when either the caller asks for it or ToastUtils.isDarkMode reports
        // dark, so a light request on a dark system still turns dark.
        if (darkMode || systemDark) {
            applyDarkIcon((ImageView) findViewById(closeId));
            applyDarkBackground(findViewById(NPFog.d(2124667502)),
                    findViewById(NPFog.d(2124665348)));
            View view = (new View[]{findViewById(NPFog.d(2124665527))})[0];
            // If the lookup returns null, the tint is skipped.
            if (view != null) {
                ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), 2131099826);
                ViewCompat.setBackgroundTintList(view, colorStateList);
            }
            ((ImageView) findViewById(NPFog.d(2124667859))).setImageResource(2131231829);
        }
    }

    /**
     * Sizes the list and then the window for an orientation. It does nothing until an adapter is
     * set, because the portrait height depends on the item count.
     */
    public final void adjustLayout(Configuration configuration) {
        ListView listView = this.listView;
        if (listView != null && listView.getAdapter() != null) {
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // Orientation 2 is landscape: zero height with weight 1 lets the list take the space
            // the LinearLayout leaves.
            if (configuration.orientation == 2) {
                layoutParams2.height = 0;
                layoutParams2.weight = 1.0f;
            } else {
                layoutParams2.weight = 0.0f;
                ListAdapter listAdapter = listView.getAdapter();
                // More than three items fix the height at 3.5 times the dimension resource; for
                // example, 48 px gives 168 px. Three or fewer items use wrap_content (-2).
                if (listAdapter.getCount() > 3) {
                    layoutParams2.height = (int) (this.activity.getResources().getDimension(2131165467) * 3.5d);
                } else {
                    layoutParams2.height = -2;
                }
            }
            // Without a window, the list params are still changed but the window size is not.
            if (this.getWindow() == null) {
                return;
            }
            int orientation = configuration.orientation;
            int height = this.getWindowHeight();
            // Landscape uses getWindowWidth(), portrait uses match_parent (-1), and both use
            // getWindowHeight().
            if (orientation == 2) {
                int width = this.getWindowWidth();
                this.getWindow().setLayout(width, height);
            } else {
                this.getWindow().setLayout(-1, height);
            }
        }
    }

    public final void bindAdapter(PagerPosition pagerPosition) {
        ListView listView = this.listView;
        if (listView != null) {
            listView.setAdapter(pagerPosition);
            pagerPosition.getCount();
            refreshLayout();
            // -1 means no item is selected. Null entries are skipped, and only the first selected
            // index is used.
            int selectedIndex = -1;
            for (int index = 0; index < pagerPosition.getCount(); index++) {
                FolderItem folderItem = pagerPosition.items.get(index);
                if (folderItem != null && folderItem.getSelected()) {
                    selectedIndex = index;
                    break;
                }
            }
            if (selectedIndex >= 0 && selectedIndex < pagerPosition.getCount()) {
                // Posting defers the selection until the ListView has handled the new adapter. The
                // runnable then rechecks that this adapter is still bound.
                listView.post(new ListSelectRunnable(this, pagerPosition, selectedIndex));
            }
        }
    }

    /**
     * Handles three view ids: one dismisses the dialog, and the other two forward to
     * actionListener or callback, each ignored while null.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == 2131362400) {
            dismiss();
        } else if (view.getId() == 2131364384) {
            ItemActionListener listener = this.actionListener;
            if (listener != null) {
                listener.onAction();
            }
        } else if (view.getId() == 2131363159) {
            OptionClickListener optionListener = this.callback;
            if (optionListener != null) {
                optionListener.onOptionClick();
            }
        }
    }

    /**
     * Reads the current configuration from the activity and skips a finishing activity, so
     * bindAdapter can resize without being given a Configuration.
     */
    public final void refreshLayout() {
        Activity activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            adjustLayout(activity.getResources().getConfiguration());
        }
    }

    public interface ItemActionListener {
        void onAction();
    }
}
