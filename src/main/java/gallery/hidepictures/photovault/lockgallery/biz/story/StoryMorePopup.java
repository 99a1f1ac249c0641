/*
 * Builds the story screen's overflow menu: a PopupWindow around the inflated more-menu layout,
 * with one row for each of five title/icon resource pairs. Each row gets a StoryMoreMenuAction
 * carrying its list index, plus a tag holding its title resource id. Dismissing the window runs
 * MoreMenuDismissListener, which reads the listener field. The constructor only builds the popup;
 * it never shows it or sets listener.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryPopMenuBinding;
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryMoreBinding;

import java.util.ArrayList;

import strings.LocalizedStrings;

public final class StoryMorePopup {

    public final Context context;
    public final View anchor;
    public final LayoutStoryMoreBinding binding;
    public final ArrayList<IntPair> menuItems;

    public boolean isShowing;
    public PopupWindow popupWindow;

    /**
     * Null until a caller sets it; the dismiss listener skips its work while this is null.
     */
    public PlayerActivityHolder listener;

    @SuppressLint({"InflateParams"})
    public StoryMorePopup(Context context, View anchor) {
        this.isShowing = false;
        this.context = context;
        this.anchor = anchor;
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        LayoutStoryMoreBinding layoutStoryMoreBindingInflate = LayoutStoryMoreBinding.inflate(layoutInflaterFrom, null, false);
        this.binding = layoutStoryMoreBindingInflate;
        // popupWindow is always null at this point in the constructor, so a new window is created
        // on every construction.
        if (this.popupWindow == null) {
            // -2 is WRAP_CONTENT for width and height; the final true makes the window focusable,
            // which setFocusable(false) below then switches off.
            PopupWindow popupWindow = new PopupWindow(layoutStoryMoreBindingInflate.rootView, -2, -2, true);
            this.popupWindow = popupWindow;
            popupWindow.setOutsideTouchable(true);
            this.popupWindow.setFocusable(false);
            this.popupWindow.setClippingEnabled(true);
            this.popupWindow.setAnimationStyle(R.style.PopupMenu_AnimationStyle);
            this.popupWindow.setOnDismissListener(new MoreMenuDismissListener(this));
            // Color 0 gives a fully transparent background, so only the inflated layout is drawn.
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        this.menuItems = new ArrayList<>();
        this.menuItems.add(new IntPair(R.string.v3_export, R.mipmap.icon_export));
        this.menuItems.add(new IntPair(R.string.v3_setting, R.mipmap.icon_settings));
        this.menuItems.add(new IntPair(R.string.v3_clearAll, R.mipmap.icon_recent_bin));
        this.menuItems.add(new IntPair(R.string.v3_selectAll, R.mipmap.icon_select_all));
        this.menuItems.add(new IntPair(R.string.v3_howItWorks, R.mipmap.icon_howitworks));

        // Rows are added in menuItems order, so the index given to StoryMoreMenuAction is the list
        // position: 0 for the export entry, 4 for how-it-works.
        for (int index = 0; index < this.menuItems.size(); index++) {
            Context context2 = this.context;
            ItemStoryPopMenuBinding itemStoryPopMenuBindingInflate = ItemStoryPopMenuBinding.inflate(LayoutInflater.from(context2));
            TextView titleView = itemStoryPopMenuBindingInflate.label;
            int titleRes = this.menuItems.get(index).first;
            String title;
            // Titles come from LocalizedStrings unless it asks for context strings; a failing
            // context lookup leaves that row's title as an empty string.
            if (!LocalizedStrings.useContextStrings(context2)) {
                title = LocalizedStrings.getString(titleRes);
            } else {
                title = "";
                try {
                    title = context2.getString(titleRes);
                } catch (Exception e) {
                    // an unknown resource leaves the title empty
                }
            }
            titleView.setText(title);
            itemStoryPopMenuBindingInflate.icon.setImageResource(this.menuItems.get(index).second);
            // -1 is MATCH_PARENT, so each row fills the menu's width while its height wraps the
            // content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            View root = itemStoryPopMenuBindingInflate.root;
            root.setLayoutParams(layoutParams);
            root.setOnClickListener(new StoryMoreMenuAction(this, index));
            // The tag carries the title resource id, so a row can be identified from the view
            // alone, without its index.
            root.setTag(Integer.valueOf(this.menuItems.get(index).first));
            this.binding.contentLayout.addView(root);
        }
    }
}
