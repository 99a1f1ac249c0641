package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// <List<Medium>>
class MediumListTokenC : com.google.gson.reflect.TypeToken<List<Medium>>()
