/*
 * Supplies a NetworkUtils.NetworkListener that declares no members of its own.
 */
package com.bramerel.edit.collage.collage;

import com.ga.editor.basecommon.baseUtil.NetworkUtils;

public final class NoOpNetworkListener implements NetworkUtils.NetworkListener {
}
