/*
 * Swaps the notice text in textView28 as the feature debug screen scrolls, choosing one of two
 * warnings by whether the scroll has reached textView22.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.View;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;

public final class ScrollWarningListener implements View.OnScrollChangeListener {
    public final FragmentFeatureDebugBinding binding;

    public ScrollWarningListener(FragmentFeatureDebugBinding fragmentFeatureDebugBinding) {
        this.binding = fragmentFeatureDebugBinding;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i2, int i3, int i4, int i5) {
        TextView textView28 = this.binding.textView28;
        FragmentFeatureDebugBinding binding = this.binding;
        // i3 is the new scrollY. Example: with textView22 at top 800, a scrollY of 800 or more
        // shows the first text, and 799 shows the second.
        textView28.setText(i3 >= binding.textView22.getTop() ? "⚠️注意：以下配置不受总开关影响" : "⚠️注意：以下配置需要配合总开关使用");
    }
}
