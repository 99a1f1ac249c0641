/*
 * Holds the font category list, which is built lazily on the first getList call, and two fixed
 * font items: a default preset flagged downloading and downloaded, and a blank item whose strings
 * are all empty.
 */
package me.selnotec.imaging.utils;

import app.events.DismissCallback;

import kotlin.Lazy;

import java.util.List;

public final class PresetCatalog {
    public static final FontItem EMPTY;
    public static final FontItem DEFAULT;
    public static final Lazy items;

    static {
        items = kotlin.LazyKt.lazy(new DismissCallback(17));
        FontItem preset = new FontItem("Default", "", "", true, "", "", 0, 0);
        preset.downloading = true;
        preset.downloaded = true;
        DEFAULT = preset;
        EMPTY = new FontItem("", "", "", false, "", "", 0, 0);
    }

    @SuppressWarnings("unchecked")
    public static List<FontCategory> getList() {
        return (List<FontCategory>) items.getValue();
    }
}
