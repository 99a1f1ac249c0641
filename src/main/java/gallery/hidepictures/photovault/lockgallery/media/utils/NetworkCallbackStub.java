/*
 * Implements NetworkUtils.Listener without overriding anything, and adds no behavior of its own.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import com.ga.editor.basecommon.baseUtil.NetworkUtils;

public final class NetworkCallbackStub implements NetworkUtils.Listener {

}
