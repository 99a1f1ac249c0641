// Stand-in for the old support library's NestedScrollingChildHelper, which SmartRefreshLayout 2.1.0
// (refresh-layout-kernel) was built against; in an app build the jetifier maps it to androidx's.
package android.support.v4.view;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(android.view.View view) {
        super(view);
    }
}
