package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import app.gallery.model.PrivateFolder

// <List<PrivateFolder>>
class MediaRecordListTokenC : com.google.gson.reflect.TypeToken<List<PrivateFolder>>()
