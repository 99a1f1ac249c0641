/*
 * Adds no behaviour of its own to NetworkUtils.NetworkListener. An instance can be passed wherever
 * such a listener is required.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import com.ga.editor.basecommon.baseUtil.NetworkUtils;

public final class NoOpNetworkListener implements NetworkUtils.NetworkListener {
}
