/*
 * Passes the given title straight to the callback, once, unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

suspend fun storyTitleManagerGetStoryTitle1(
    block: (String) -> Unit,
    title: String
) {
    block(title)
}
