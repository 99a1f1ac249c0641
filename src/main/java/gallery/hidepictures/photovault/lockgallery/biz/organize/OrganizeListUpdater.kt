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
            // The range also covers the header rows, which come before the items: with the
            // add-folder header and 3 items it covers 4 positions.
            it.notifyItemRangeChanged(0, it.headers.size + it.items.size)
        }
    }

}
