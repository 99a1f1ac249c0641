package gallery.hidepictures.photovault.lockgallery.biz.organize

class OrganizeListUpdater(private val fragment:OrganizeFolderFragment): (List<Any>) -> Unit {

    /**
     * The adapter is read again after setItems, so the range uses the newly set list.
     */
    override fun invoke(items:List<Any>) {
        fragment.adapter?.let {
            it.setItems(items)
        }

        fragment.adapter?.let {
            // Worked example: with 3 new items, if it.items is also 3 the range covers 6
            // positions.
            it.notifyItemRangeChanged(0, items.size + it.items.size)
        }
    }

}
