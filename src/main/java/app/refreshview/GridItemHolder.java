/*
 * Wraps a view as a ViewComponent and marks it as a GridComponent. It adds nothing beyond the
 * superclass constructor.
 */
package app.refreshview;

import android.annotation.SuppressLint;
import android.view.View;

import app.refreshapi.GridComponent;
import app.refreshbase.ViewComponent;

@SuppressLint({"ViewConstructor"})
public final class GridItemHolder extends ViewComponent implements GridComponent {
    public GridItemHolder(View view) {
        super(view);
    }
}
