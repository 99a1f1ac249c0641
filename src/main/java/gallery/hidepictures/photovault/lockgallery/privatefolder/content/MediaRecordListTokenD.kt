package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import app.gallery.model.PrivateFolder

// <List<PrivateFolder>>
class MediaRecordListTokenD : X9.a_2<List<PrivateFolder>>()
