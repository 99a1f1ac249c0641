package phone.cleaner.cache.junk.residual

/**
 * The lock of the residual scan's check of its stored database mark: the check and the write of
 * the mark happen under synchronized(ChangeCounter::class.java), so two scans started together
 * neither both write it nor read it half-written.
 */
object ChangeCounter
