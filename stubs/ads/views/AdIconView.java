// Stand-in for the VK (myTarget) SDK's icon view of a native ad, which no registry serves: a plain
// image view that shows nothing, since no ad is loaded.
package ads.views;

import android.content.Context;
import android.widget.ImageView;

public class AdIconView extends ImageView {
    public AdIconView(Context context) {
        super(context);
    }
}
