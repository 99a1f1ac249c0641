/*
 * Gives Gson the full generic type List<AlbumCover>, which a plain class literal cannot carry.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import com.google.gson.reflect.TypeToken
import app.gallery.model.AlbumCover

class AlbumCoverListType : TypeToken<List<AlbumCover>>()
