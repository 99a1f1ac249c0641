/*
 * A constraint widget that owns a list of child widgets. Solver-variable resets are passed down to
 * every child, invalidation walks only into nested containers, and reset() empties the list before
 * resetting the widget itself.
 */
package app.constraint;

import androidx.constraintlayout.core.Cache;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {

    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public final void resetSolverVariables(Cache cancelOnCompleteListener) {
        super.resetSolverVariables(cancelOnCompleteListener);
        // The size is read once, so children added while the loop runs are not reset.
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).resetSolverVariables(cancelOnCompleteListener);
        }
    }

    public void invalidateChildren() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = this.children.get(i);
            // Plain widgets are skipped; only nested containers are walked.
            if (constraintWidget instanceof ContainerWidget) {
                ((ContainerWidget) constraintWidget).invalidateChildren();
            }
        }
    }

    @Override // androidx.constraintlayout.solver.widgets.ConstraintWidget
    public void reset() {
        // This only drops the references; the removed children are not reset here.
        this.children.clear();
        super.reset();
    }
}
