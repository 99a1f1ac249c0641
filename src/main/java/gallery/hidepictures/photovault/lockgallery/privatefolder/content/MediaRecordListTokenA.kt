package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import app.gallery.model.PrivateFolder

// <List<PrivateFolder>>
class MediaRecordListTokenA : com.google.gson.reflect.TypeToken<List<PrivateFolder>>()
