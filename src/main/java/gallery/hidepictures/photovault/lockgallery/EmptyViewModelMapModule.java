/*
 * Fragment-host entry point whose two map methods, a() and b(), each return an empty immutable
 * map.
 */
package gallery.hidepictures.photovault.lockgallery;

import com.google.common.collect.ImmutableMap;

public final class EmptyViewModelMapModule extends BaseFragmentHost {
    @Override
    public final ImmutableMap a() {
        return ImmutableMap.of();
    }

    @Override
    public final ImmutableMap b() {
        return ImmutableMap.of();
    }
}
