/*
 * Describes a story music track, built in or downloaded from remoteUrl and checked by md5, plus
 * mutable UI state.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import com.ga.editor.basecommon.remote.RemoteS3Resource
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager

import java.io.Serializable

data class StoryMusicBean(
    val storyMusicName: String,
    val isLocal: Boolean = false, // 是否内置
    val remoteUrl: String = "",
    val md5: String = "",
) : Serializable {
    val local get() = isLocal || RemoteS3ResourceManager.hasCached(RemoteS3Resource(remoteUrl, md5))
    /**
     * These are declared in the body, so equals, hashCode and copy leave them out.
     */
    var downloading: Boolean = false
    var progress: Int = 0
    var isSelected: Boolean = false
}
