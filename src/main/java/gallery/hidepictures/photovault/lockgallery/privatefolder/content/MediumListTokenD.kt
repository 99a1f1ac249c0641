package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// <List<Medium>>
class MediumListTokenD : X9.a_2<List<Medium>>()
