/*
 * Overrides only getDescription, passing null as the slot part to DebugPrefs.concat, and inherits
 * everything else from VideoAdapter.
 */
package vk.adapter;

import base.VideoAdapter;

import app.codec.DebugPrefs;

public final class VkVideoAdapter extends VideoAdapter {

    @Override
    public final String getDescription() {
        return DebugPrefs.concat(null, new StringBuilder("VKVideo@"));
    }
}
