// Stand-in for the old support library's NestedScrollingParentHelper, which SmartRefreshLayout 2.1.0
// (refresh-layout-kernel) was built against; in an app build the jetifier maps it to androidx's.
package android.support.v4.view;

public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(android.view.ViewGroup view) {
        super(view);
    }
}
