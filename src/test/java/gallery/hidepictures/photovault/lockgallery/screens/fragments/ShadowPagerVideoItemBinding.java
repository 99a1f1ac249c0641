/*
 * Robolectric shadow that replaces PagerVideoItemBinding.inflate, so VideoFragment gets a binding
 * built from views made in code rather than inflated from the layout.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import gallery.hidepictures.photovault.lockgallery.databinding.PagerVideoItemBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRelativeLayout;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The video page's layout, which np.NPFog hides, as plain views: the ones VideoFragment sets up (the root doubles as the controls). */
@Implements(PagerVideoItemBinding.class)
public class ShadowPagerVideoItemBinding {
    @Implementation
    public static PagerVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Context c = inflater.getContext();
        MyRelativeLayout root = new MyRelativeLayout(c);
        // One MyRelativeLayout is passed both as the root and as the controls view; slots given
        // null hold no view, so any code reaching for them gets null.
        return new PagerVideoItemBinding(root, new ProgressBar(c), new TextView(c), null, null, new ImageView(c), root,
                new ImageView(c), null, null, new GestureFrameLayout(c), null, null);
    }
}
