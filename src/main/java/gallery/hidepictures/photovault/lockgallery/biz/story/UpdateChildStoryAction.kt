package gallery.hidepictures.photovault.lockgallery.biz.story

/**
 * Asks the story list to bring its child stories up to date; it carries no values, the view
 * model rereads what it needs.
 */
object UpdateChildStoryAction : StoryParamsAction
