/*
 * Supplies, on each invoke, the preferences object that AppDatabases.getPreferences returns for
 * the owning fragment's context; requireContext throws IllegalStateException if the fragment is
 * detached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import of.Callback;
import app.dispatch7.AppDatabases;

public final class DebugInfoProvider implements Callback {
    public final DebugAdSettingsFragment owner;

    public DebugInfoProvider(DebugAdSettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override // of.Callback
    public final Object invoke() {
        return AppDatabases.getPreferences(this.owner.requireContext());
    }
}
