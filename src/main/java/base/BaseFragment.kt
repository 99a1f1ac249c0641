package base

import androidx.fragment.app.Fragment

/**
 * The base of the lock, e-mail recovery, private list and editor fragments: the checks they make
 * before touching their host or their views, since much of their work ends on callbacks that can
 * arrive after the fragment has gone.
 */
abstract class BaseFragment : Fragment() {

    /** Attached, not being removed, and its activity neither finishing nor destroyed. */
    open fun isAlive(): Boolean {
        if (!isAdded || isDetached || isRemoving) return false
        val host = activity ?: return false
        return !host.isFinishing && !host.isDestroyed
    }

    /** [isAlive] with its view still there. */
    fun isViewAlive(): Boolean = isAlive() && view != null

    /** The options menu is only handled while the fragment is alive and shown. */
    fun isMenuReady(): Boolean = isAlive() && !isHidden
}
