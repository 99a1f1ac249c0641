/*
 * Implements the network listener interface without overriding anything, so every callback keeps
 * the interface's own behavior.
 */
package com.bramerel.edit.collage.collage;

import com.ga.editor.basecommon.baseUtil.NetworkUtils;

public final class EmptyNetworkListener implements NetworkUtils.NetworkListener {
}
