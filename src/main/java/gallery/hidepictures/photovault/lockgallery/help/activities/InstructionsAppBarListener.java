/*
 * Fades the instructions header as the app bar collapses, mapping the scroll offset over the
 * collapsible range to an alpha from 1 down to 0.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import com.google.android.material.appbar.AppBarLayout;

public final class InstructionsAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final InstructionsActivity activity;

    public InstructionsAppBarListener(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        int appBarHeight = layout.getHeight();
        int toolbarHeight = activity.getBinding().toolbar.getHeight();
        // Fade the header out as the app bar collapses
        float fraction = 1 - (float) Math.abs(verticalOffset) / (appBarHeight - toolbarHeight);
        activity.getBinding().headerLayout.setAlpha(fraction);
    }
}
