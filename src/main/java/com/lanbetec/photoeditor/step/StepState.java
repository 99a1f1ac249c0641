/*
 * Immutable pair of undo and redo availability flags with value-based equals and hashCode, so two
 * states with the same flags compare equal.
 */
package com.lanbetec.photoeditor.step;

/**
 * 记录撤销重做按钮状态
 *
 */
public final class StepState {
    public final boolean undo;
    public final boolean redo;

    public StepState() {
        this(false, false);
    }

    public StepState(boolean undo, boolean redo) {
        this.undo = undo;
        this.redo = redo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StepState)) return false;

        StepState other = (StepState) o;

        if (undo != other.undo) return false;
        return redo == other.redo;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses; for undo=true and redo=false the
        // result is 31*1231+1237 = 39398.
        int result = undo ? 1231 : 1237;
        result = 31 * result + (redo ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "StepState(undo=" + undo + ", redo=" + redo + ")";
    }
}
