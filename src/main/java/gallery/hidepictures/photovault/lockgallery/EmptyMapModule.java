/*
 * BaseComponentModule whose view-model map and assisted map both come from ImmutableMap.of(), so
 * this module contributes no entries.
 */
package gallery.hidepictures.photovault.lockgallery;

import com.google.common.collect.ImmutableMap;

public final class EmptyMapModule extends BaseComponentModule {

    @Override
    public final ImmutableMap getMap() {
        ImmutableMap map = ImmutableMap.of();
        return map;
    }

    @Override
    public final ImmutableMap getAssistedMap() {
        ImmutableMap map = ImmutableMap.of();
        return map;
    }
}
