package gallery.hidepictures.photovault.lockgallery.biz.main

/**
 * 对比数据类，用于存储需要对比的相关数据
 * @param needRefresh 是否需要刷新
 * @param dir 对比的文件夹路径，默认为空
 * @param needCleanInvalid 是否清理无效的数据，默认是
 */
data class CompareData(val needRefresh: Boolean, val dir: String = "", val needCleanInvalid: Boolean = true)
