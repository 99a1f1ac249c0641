/*
 * A constraint widget that holds a fixed array of widgets, of which the first widgetCount are in
 * use. collectIntoGroup adds each of those to the given analyzer group, then has Grouping gather
 * each one's dependents for the orientation into list.
 */
package app.constraint;

import androidx.constraintlayout.core.widgets.analyzer.Grouping;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetGroup extends ConstraintWidget {

    public ConstraintWidget[] widgets = new ConstraintWidget[4];

    public int widgetCount = 0;

    public final void collectIntoGroup(int orientation, androidx.constraintlayout.core.widgets.analyzer.WidgetGroup provider, ArrayList list) {
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            // add() skips a widget the group already holds.
            provider.add(constraintWidget);
        }
        // The dependent search starts only after every widget has been added to provider.
        for (int i = 0; i < this.widgetCount; i++) {
            Grouping.findDependents(this.widgets[i], orientation, list, provider);
        }
    }

    public void resetLayout() {
    }
}
