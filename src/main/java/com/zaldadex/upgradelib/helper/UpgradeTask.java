/*
 * Removes itself from the helper's upgrade manager once a state update carries a state.c() value
 * of 4, 5 or 6, so it receives no further updates after that.
 */
package com.zaldadex.upgradelib.helper;

public final class UpgradeTask implements b8.a_2 {
    public final UpgradeHelper helper;

    public UpgradeTask(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void a(b8.b_2 state) {
        if (state.c() == 5 || state.c() == 6 || state.c() == 4) {
            UpgradeHelper upgradeHelper = this.helper;

            // A null upgradeManager is skipped, and any failure while unregistering is printed and
            // swallowed, so this callback does not throw.
            try {
                if (upgradeHelper.upgradeManager != null) {
                    upgradeHelper.upgradeManager.unregisterListener(this);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }
}
