/*
 * Wraps a VoidAction as a QueuedTask whose runOnce invokes the action once and returns -1.
 */
package app.logging2;

import tasks.Actions.VoidAction;

public final class OneShotTask extends QueuedTask {

    public final VoidAction action;

    public OneShotTask(String resultsstr, VoidAction action) {
        super(resultsstr, true);

        this.action = action;
    }

    @Override
    public final long runOnce() {

        // If the action throws, the exception leaves runOnce and -1 is not returned.
        this.action.invoke();

        return -1L;
    }
}
