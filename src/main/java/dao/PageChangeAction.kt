package dao

import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity

/**
 * The player gallery's page-selected callback (PlayerViewAndGalleryMediator.pageSelectedCallback).
 * Kind 5, the one the player screen sets: the selected page becomes the play state's current
 * position, which the screen's title refresh (mute hint) and its saved state read.
 */
class PageChangeAction(val owner: Any, val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val activity = owner as StoryPlayerActivity
        activity.getViewModel().playState.currentPosition = position
    }
}
