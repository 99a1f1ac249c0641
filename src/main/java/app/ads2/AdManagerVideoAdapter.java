/*
 * Gives the AdManager video ad format its log tag.
 */
package app.ads2;

import adbase.AdFormat2;
import adbase.AdTagUtil;

import org.jetbrains.annotations.NotNull;

public final class AdManagerVideoAdapter extends AdFormat2 {
    @NotNull public final String adTypeName = "AdManagerVideo";

    @NotNull @Override public String tag() {
        // Builds "AdManagerVideo@" followed by what AdTagUtil.tagSuffix returns for an empty
        // string.
        StringBuilder builder = new StringBuilder().append(this.adTypeName).append("@");
        return builder.append(AdTagUtil.tagSuffix("")).toString();
    }
}
