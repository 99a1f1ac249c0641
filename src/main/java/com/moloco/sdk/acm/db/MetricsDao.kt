/*
 * Room data access for the events table: insert rows, read them lowest id first, and drain the
 * table inside one transaction.
 */
package com.moloco.sdk.acm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
internal interface MetricsDao {
    @Insert
    fun insert(event: EventEntity): Long

    /**
     * Capped at 1000 rows, so each drain pass loads a bounded batch, lowest ids first.
     */
    @Query("SELECT * FROM events ORDER BY id LIMIT 1000")
    fun getEvents(): List<EventEntity>

    @Query("DELETE FROM events WHERE id IN (:eventIdList)")
    suspend fun deleteEventsByIds(eventIdList: List<Long>)

    // Deletes events batch by batch until the table is empty and returns everything deleted.
    @Transaction
    suspend fun deleteAndReturnDeletedEvents(): List<EventEntity> {
        val deletedEvents = mutableListOf<EventEntity>()
        while (true) {
            val events = getEvents()

            if (events.isEmpty()) {
                // Once the table is empty, its sqlite_sequence entry is removed, so AUTOINCREMENT
                // restarts ids from 1.
                finishDeletion()
                break
            }

            val eventIdList = events.map { it.id }

            deleteEventsByIds(eventIdList)
            deletedEvents.addAll(events)
        }
        return deletedEvents
    }

    @Query("DELETE FROM sqlite_sequence WHERE name = 'events'")
    suspend fun finishDeletion()
}
