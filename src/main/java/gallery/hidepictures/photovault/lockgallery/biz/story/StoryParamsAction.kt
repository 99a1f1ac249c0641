package gallery.hidepictures.photovault.lockgallery.biz.story

import com.ga.editor.basecommon.mvpvm.MVIAction

/**
 * An MVI action of the story list that changes the parameters of stories already shown (as
 * opposed to loading the list or replacing a story); StoryViewModel hands it to
 * StoryViewModelOnActionClosure2.
 */
interface StoryParamsAction : MVIAction
