// Stand-in for the VK (myTarget) SDK's media view of a native ad, which no registry serves: an
// empty frame, since no ad is loaded.
package ads.views;

import android.content.Context;
import android.widget.FrameLayout;

public class AdMediaView extends FrameLayout {
    public AdMediaView(Context context) {
        super(context);
    }
}
