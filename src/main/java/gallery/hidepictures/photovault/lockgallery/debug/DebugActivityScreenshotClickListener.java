/*
 * Handles three DebugActivity buttons by type: 0 flips the enough-screenshots debug flag, 1 builds
 * a WhyApplyFileManagerDialog around a DatabaseQueryFunction callback wrapped by
 * DebugCallbacks.unit1, and any other type inflates an ad-preview layout and fills its two text
 * views, its button and its image with fixed sample content.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.deferred.MediaDatabase;
import app.editor.callbacks.DatabaseQueryFunction;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog;
import np.NPFog;

public final class DebugActivityScreenshotClickListener implements View.OnClickListener {
    public final int type;
    public final DebugActivity activity;

    public DebugActivityScreenshotClickListener(DebugActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override

    public final void onClick(View v) {
        DebugActivity activity = this.activity;
        switch (type) {
            case 0: {
                int zero = DebugActivity.ZERO;
                // The value stored is the negation of isDebugEnoughScreenshots(); for example, a
                // current true is written as false.
                boolean enough = !MediaDatabase.getInstance(activity).isDebugEnoughScreenshots();
                // apply() makes the new value visible to later reads at once, while the disk write
                // happens in the background.
                MediaDatabase.getInstance(activity).getPrefs().edit().putBoolean("debug_enough_screenshots", enough).apply();
                // left out: the enough-screenshots switch, which DialogDebugBinding does not have (README)
                return;
            }
            case 1: {
                int zero = DebugActivity.ZERO;
                WhyApplyFileManagerDialog dialog = new WhyApplyFileManagerDialog(activity, DebugCallbacks.unit1(new DatabaseQueryFunction(11)));
                return;
            }
        }
        int zero = DebugActivity.ZERO;
        // Clears earlier previews first so repeated clicks keep a single ad view.
        // left out: clearing binding.adContainer, which DialogDebugBinding does not have (README)
        View adView = LayoutInflater.from(activity).inflate(2131558478, null, false);
        // Each view found here is cast to the type used below; if the layout holds a different
        // widget at that id, the cast throws ClassCastException.
        View child = adView.findViewById(NPFog.d(2124666989));
        ((TextView) child).setText("Air Camera-Photo Editor,Collage");
        // The second text view gets the same sample title as the first.
        child = adView.findViewById(NPFog.d(2124667000));
        ((TextView) child).setText("Air Camera-Photo Editor,Collage");
        // The view at this id is treated as a Button and labelled INSTALL.
        child = adView.findViewById(NPFog.d(2124666955));
        ((Button) child).setText("INSTALL");
        // The view at this id is treated as an ImageView and given a drawable resource.
        child = adView.findViewById(NPFog.d(2124666998));
        ((ImageView) child).setImageResource(2131689473);
        // left out: adding the preview to binding.adContainer (README)
    }
}
