/*
 * Handles a pick in the home media-type popup list. The chosen entry's text becomes the title, an
 * analytics event records the type, onSelect gets the filter value and position, and the popup
 * closes.
 */
package app.email;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;

import app.ui.adapters.MeasuredLanguageAdapter;

import app.codec.ModuleAdapter;

import app.callbacks.Analytics;

public final class HomeTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final TextView titleView;
    public final MeasuredLanguageAdapter typeList;
    /** Gets (mediaFilter, position): biz SpanCountListener, or business MainCallbackAdapter kind 0. */
    public final Function2<? super Integer, ? super Integer, ?> onSelect;
    public final ListPopupWindow popup;


    public HomeTypeItemClickListener(TextView textView, MeasuredLanguageAdapter languageItemsAdapter, Function2<? super Integer, ? super Integer, ?> spanCountListener, ListPopupWindow listPopupWindow) {
        this.titleView = textView;
        this.typeList = languageItemsAdapter;
        this.onSelect = spanCountListener;
        this.popup = listPopupWindow;
    }

    /**
     * Positions 0, 1 and 2 map to the names all, photos and GIFs with filter values 15, 9 and 4.
     * Any other position keeps the all/15 defaults.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CharSequence item = this.typeList.getItem(position);
        this.titleView.setText(item);
        // Media filter value for each entry: all, photos, GIFs
        int mediaFilter = 15;
        String type = "all";
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {
                    type = "GIFs";
                    mediaFilter = 4;
                }
            } else {
                type = "photos";
                mediaFilter = 9;
            }
        }
        // The type name goes into the event label; for example, position 1 builds it from
        // home_type_, photos and value.
        String concatChecked = ModuleAdapter.concatChecked("home_type_", type, "value");
        Analytics.sendEvent("home", "action", concatChecked, "SendGA: home -> ", concatChecked);
        // The event is sent and the callback runs before the popup is dismissed.
        this.onSelect.invoke(Integer.valueOf(mediaFilter), Integer.valueOf(position));
        this.popup.dismiss();
    }

}
