package gallery.hidepictures.photovault.lockgallery.zl.helpers

import android.widget.ListView

/**
 * Drives a guide over [listView]: [ListViewGuideHelperSimulateClickEffectClosure] simulates a tap
 * on a row, showing the pressed state before the item click fires.
 */
class ListViewGuideHelper(val listView: ListView)
