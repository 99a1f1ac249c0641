/*
 * Builds each tab's label for a TabLayoutMediator. The label is a new TextView in the editor's
 * activity that shows the title at the tab's position, has text size 14 and takes the editor's
 * styling; it is set as the tab's custom view.
 */
package me.selnotec.imaging;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public final class TabTitleConfigurator implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    public final TextEditHelper editor;
    public final List tabTitles;

    public TabTitleConfigurator(TextEditHelper textEditHelper, List list) {
        this.editor = textEditHelper;
        this.tabTitles = list;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab g_2Var, int i) {
        TextView textView = new TextView(this.editor.getActivity());
        textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView.setBackgroundColor(textView.getResources().getColor(2131100268));
        // The list must hold a CharSequence at index i, or this throws.
        textView.setText((CharSequence) this.tabTitles.get(i));
        textView.setTextSize(14.0f);
        TextEditHelper textEditHelper = this.editor;
        // Styling is applied after the text and size, so anything applyTextStyle sets takes
        // precedence over them.
        textEditHelper.applyTextStyle(textView);
        g_2Var.setCustomView(textView);
    }
}
