package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/**
 * The favorite choice of the home screen's more menu: [add] true marks the selected files as
 * favorites, false unmarks them; select mode ends and the list is read again.
 */
internal class MainActivityToggleFavoritesClosure(
    private val activity: MainActivity,
    private val add: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.updateFavorites(add)
    }
}
