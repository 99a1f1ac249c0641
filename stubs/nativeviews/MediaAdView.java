// Stand-in for the VK (myTarget) SDK's media view of a native ad, which no registry serves: a
// plain view that shows nothing, since no ad is loaded.
package nativeviews;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaAdView extends FrameLayout {
    public MediaAdView(Context context) {
        super(context);
    }
}
