package me.selnotec.imaging.utils;

import app.events.DismissCallback;

import runtime.Lazy;

import java.util.List;

/**
 * Holds the lazily built preset list and two fixed presets.
 */
public final class PresetCatalog {
    public static final Preset EMPTY;
    public static final Preset DEFAULT;
    public static final Lazy items;

    static {
        items = kotlin.a_2.a(new DismissCallback(17));
        // DEFAULT is the only preset here made enabled and visible; EMPTY leaves those flags as
        // the constructor set them.
        Preset preset = new Preset("Default", "", "", true, "", "", 0, 0);
        preset.enabled = true;
        preset.visible = true;
        DEFAULT = preset;
        EMPTY = new Preset("", "", "", false, "", "", 0, 0);
    }

    public static List getList() {
        return (List) items.getValue();
    }
}
