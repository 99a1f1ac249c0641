/*
 * Collects three lists of work specs from the database held by the ReminderScheduler singleton. It
 * passes each non-empty list to MoveFilter.describeWorkSpecs, along with three other objects taken
 * from that same database. All three queries run before any list is described. The worker returns
 * the same result call whatever the lists contain.
 */
package androidx.work.impl.workers

import S2.L_2
import S2.i_2
import S2.p_2
import S2.y_2

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkDatabase

import java.util.concurrent.TimeUnit

import scheduler.ReminderScheduler

import work.MoveFilter

class DiagnosticsWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {

    override fun doWork(): ListenableWorker.Result {
        val workManagerImpl: ReminderScheduler = ReminderScheduler.getInstance(applicationContext)
        val workDatabase: WorkDatabase = workManagerImpl.workDatabase
        val workSpecDao: y_2 = workDatabase.B()
        val workTagDao: p_2 = workDatabase.z()
        val workProgressDao: L_2 = workDatabase.C()
        val systemIdInfoDao: i_2 = workDatabase.y()
        // The cutoff is the current time minus 86,400,000 ms; at a clock of 100,000,000 ms the
        // query receives 13,600,000.
        val recentlyCompletedWork = workSpecDao.c(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1L))
        val runningWork = workSpecDao.q()
        val enqueuedWork = workSpecDao.k()
        // Each non-empty group of work specs is described for diagnostics.
        if (!recentlyCompletedWork.isEmpty()) {
            val logger = androidx.work.i_2.c()
            val tag = MoveFilter.tag
            logger.javaClass
            val logger1 = androidx.work.i_2.c()
            // Only reached when the list has at least one entry, so describeWorkSpecs never
            // receives an empty list from this worker.
            MoveFilter.describeWorkSpecs(workTagDao, workProgressDao, systemIdInfoDao, recentlyCompletedWork)
            logger1.javaClass
        }
        if (!runningWork.isEmpty()) {
            val logger = androidx.work.i_2.c()
            val tag = MoveFilter.tag
            logger.javaClass
            val logger1 = androidx.work.i_2.c()
            MoveFilter.describeWorkSpecs(workTagDao, workProgressDao, systemIdInfoDao, runningWork)
            logger1.javaClass
        }
        if (!enqueuedWork.isEmpty()) {
            val logger = androidx.work.i_2.c()
            val tag = MoveFilter.tag
            logger.javaClass
            val logger1 = androidx.work.i_2.c()
            MoveFilter.describeWorkSpecs(workTagDao, workProgressDao, systemIdInfoDao, enqueuedWork)
            logger1.javaClass
        }
        // Returned even when all three lists are empty.
        return ListenableWorker.Result.c_2()
    }
}
