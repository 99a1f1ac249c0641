/*
 * Predicate that is true only when the argument is a MediaItem whose media path is one of the
 * given paths.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem

/**
 * 资源直接删除对应过滤器
 */
internal class ContainsPathFilter(private val paths: ArrayList<String>): Function1<Any, Boolean> {


    override fun invoke(it: Any): Boolean {
        return paths.contains(((it as? MediaItem))?.media?.path)
    }
}
