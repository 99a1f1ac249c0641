package gallery.hidepictures.photovault.lockgallery.content.batch

import app.gallery.model.VaultPendingOp
import app.journal.BatchConfig
import app.journal.Codec
import app.journal.CopyOpRegistration
import app.journal.EngineResult
import app.journal.LockItem
import app.journal.LockOperation
import app.journal.MoveOpRegistration
import app.journal.OpFactory
import app.journal.ProgressListener
import app.journal.UnlockOpRegistration
import app.media.query.MediaDao
import app.media.query.ScanDao
import appcontext.ContextHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The vault's batch engine for file operations (lock, unlock, move, copy). Each item is written to
 * the vault_pending_ops journal before its file step runs, and its row is removed once the file
 * step and the media row update are done, so a batch cut short leaves rows that say what was in
 * flight. The short [execute] runs a whole batch over [BatchConfig.concurrency] workers; the long
 * [execute] runs one slice (app.journal.BatchTask calls it). [prepare] registers the operation
 * handlers at start-up.
 */
object BatchOpEngine {

    /** One running batch: its opType, journal batch id, size and start time. */
    class Session(@JvmField val opType: String, @JvmField val batchId: String, @JvmField val total: Int) {
        @JvmField
        val createdAt: Long = System.currentTimeMillis()
    }

    /**
     * What one slice did: the media that failed in [results], the keys it handled in [existingIds]
     * (BatchTask reports every other item of its slice as failed), and its successes.
     */
    class Tally {
        @JvmField
        val results: MutableList<Medium> = ArrayList()

        @JvmField
        val existingIds: MutableSet<String> = HashSet()

        @JvmField
        val successPaths: MutableSet<String> = LinkedHashSet()

        @JvmField
        val pathMap: HashMap<String, String> = HashMap()

        @JvmField
        var successCount: Int = 0
    }

    /**
     * Loads the lock, move, copy and unlock registrations, so that each opType of the journal has
     * its codec and handler in [OpHandlerRegistry].
     */
    @JvmStatic
    fun prepare() {
        val tokens = LockOperation.registrationToken + MoveOpRegistration.INIT +
            CopyOpRegistration.INIT + UnlockOpRegistration.INIT
        LogUtils.log("BatchOpEngine prepared ($tokens) handlers=${OpHandlerRegistry.handlers.keys}")
    }

    /**
     * Runs the batch [items] of [opType]: [opFactory] does each item's file step, the media rows go
     * to the app database and the journal rows to its vault_pending_ops table. [progress] gets the
     * count of finished items after each one.
     */
    @JvmStatic
    internal fun <P : Any> execute(
        opType: String,
        items: List<LockItem<P>>,
        codec: Codec<P>,
        opFactory: OpFactory<P>,
        config: BatchConfig,
        progress: ProgressListener
    ): EngineResult {
        val start = System.currentTimeMillis()
        val database = GalleryDatabase.getInstance(ContextHelper.get())
        val journal = database.vaultPendingOpDao()
        val resolver = database.mediaDao()
        val session = Session(opType, UUID.randomUUID().toString(), items.size)
        val completed = AtomicInteger(0)
        val cancelled = AtomicBoolean(false)
        val workers = config.concurrency.coerceAtMost(items.size.coerceAtLeast(1))
        val sliceSize = (items.size + workers - 1) / workers
        val slices = if (items.isEmpty()) emptyList() else items.chunked(sliceSize)
        val tallies = Collections.synchronizedList(ArrayList<Tally>())
        LogUtils.log("${config.logTag} batch ${session.batchId} opType=$opType items=${items.size} workers=${slices.size}")

        val runSlice = { slice: List<LockItem<P>> ->
            val tally = Tally()
            try {
                runItems(slice, "", codec, opFactory, config.logTag, { journal.getScanned(it) },
                    { journal.deleteScanned(it) }, resolver, tally, progress, session, completed, cancelled)
            } catch (e: Exception) {
                // Items the slice did not get to are failed; their journal rows, if any, stay.
                e.printStackTrace()
                for (item in slice) {
                    if (!tally.existingIds.contains(item.key)) {
                        tally.results.add(item.medium)
                    }
                }
            } finally {
                tallies.add(tally)
            }
        }
        if (slices.size <= 1) {
            slices.forEach { runSlice(it) }
        } else {
            val pool = Executors.newFixedThreadPool(slices.size)
            val latch = CountDownLatch(slices.size)
            try {
                for (slice in slices) {
                    pool.execute {
                        try {
                            runSlice(slice)
                        } finally {
                            latch.countDown()
                        }
                    }
                }
                latch.await()
            } finally {
                pool.shutdown()
            }
        }

        val failed = ArrayList<Medium>()
        val successPaths = LinkedHashSet<String>()
        val pathMap = HashMap<String, String>()
        var successCount = 0
        for (tally in tallies) {
            failed.addAll(tally.results)
            successPaths.addAll(tally.successPaths)
            pathMap.putAll(tally.pathMap)
            successCount += tally.successCount
        }
        val cost = System.currentTimeMillis() - start
        LogUtils.log("${config.logTag} batch ${session.batchId} done: success=$successCount failed=${failed.size} cost=${cost}ms")
        return EngineResult(successCount, failed, successPaths, pathMap, cost)
    }

    /**
     * Runs one slice [items] of the batch [operation] into [sweeper], journaling each item in
     * [store] and updating its media row through [resolver]; stops taking items once [cancelled]
     * is set (the rest count as failed).
     */
    @JvmStatic
    fun execute(
        destDir: String,
        items: List<*>,
        mode: Int,
        taskId: String,
        albumName: String,
        codec: Codec<*>,
        opFactory: OpFactory<*>,
        sink: BatchConfig,
        store: ScanDao,
        resolver: MediaDao,
        sweeper: Tally,
        flags: Int,
        progressListener: ProgressListener,
        operation: Session,
        completedCount: AtomicInteger,
        cancelled: AtomicBoolean
    ) {
        LogUtils.log("${sink.logTag} slice task=$taskId album=$albumName mode=$mode flags=$flags items=${items.size}")
        @Suppress("UNCHECKED_CAST")
        runItems(items as List<LockItem<Any>>, destDir, codec as Codec<Any>, opFactory as OpFactory<Any>, sink.logTag,
            { ops -> store.getScanned(ops).map { (it as Number).toLong() } }, { store.deleteScanned(it) },
            resolver, sweeper, progressListener, operation, completedCount, cancelled)
    }

    private fun <P : Any> runItems(
        items: List<LockItem<P>>,
        destDir: String,
        codec: Codec<P>,
        opFactory: OpFactory<P>,
        tag: String,
        insertOps: (ArrayList<VaultPendingOp>) -> List<Long>,
        deleteOps: (List<Long>) -> Unit,
        resolver: MediaDao,
        sweeper: Tally,
        progress: ProgressListener,
        operation: Session,
        completedCount: AtomicInteger,
        cancelled: AtomicBoolean
    ) {
        for (item in items) {
            val medium = item.medium
            if (cancelled.get()) {
                sweeper.results.add(medium)
                sweeper.existingIds.add(item.key)
                continue
            }
            // The row goes in before the file is touched; a crash from here on leaves it behind.
            val op = VaultPendingOp(
                null, medium.id ?: 0L, operation.opType, item.key, item.targetPath, 0,
                operation.createdAt, operation.batchId, codec.encode(item.payload)
            )
            val rowIds = insertOps(arrayListOf(op))
            val outcome = try {
                opFactory.create(item, destDir)
            } catch (e: Exception) {
                LogUtils.log("$tag ${operation.opType} failed: ${item.key} ${e.javaClass.simpleName} ${e.message}")
                BatchResult.Failure
            }
            if (outcome is BatchResult.Success) {
                val finalPath = outcome.finalTargetPath ?: item.targetPath
                medium.path = finalPath
                resolver.updateMedium(medium)
                sweeper.successPaths.add(item.key)
                sweeper.pathMap[item.key] = finalPath
                sweeper.successCount++
            } else {
                sweeper.results.add(medium)
            }
            deleteOps(rowIds)
            sweeper.existingIds.add(item.key)
            progress.onProgress(completedCount.incrementAndGet(), operation.total)
        }
    }
}
