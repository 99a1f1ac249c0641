package gallery.hidepictures.photovault.lockgallery.biz.adapter

/** A date header row of the media grid: the day it stands for and the items grouped under it. */
data class TimeHeader(val items: List<Any>, val date: String)
