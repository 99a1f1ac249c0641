package me.selnotec.imaging

import android.os.Parcelable
import android.util.SparseArray

/**
 * Receives the sticker view's saved state once the text bitmap is attached; [kind] picks what it
 * does:
 * - 2: the manager keeps it (savedViewState), so the text session can start from it.
 */
class SingleMessageStore(
    val manager: Gallery2TextManager,
    val kind: Int
) : (SparseArray<Parcelable>) -> Unit {

    override fun invoke(state: SparseArray<Parcelable>) {
        when (kind) {
            2 -> manager.savedViewState = state
            else -> throw IllegalStateException("SingleMessageStore: no action for kind $kind")
        }
    }
}
