package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import app.gallery.model.PrivateFolder

// <List<PrivateFolder>>
class MediaRecordListTokenD : com.google.gson.reflect.TypeToken<List<PrivateFolder>>()
