package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import app.gallery.model.PrivateFolder

// <List<PrivateFolder>>
class MediaRecordListTokenB : com.google.gson.reflect.TypeToken<List<PrivateFolder>>()
