/*
 * MVI action that carries an Android Context and an untyped, nullable memory value that handlers
 * must cast themselves.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import com.ga.editor.basecommon.mvpvm.MviAction

data class StoryListAction(val context: Context, val memory: Any?) : MviAction
