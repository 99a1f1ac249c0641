/*
 * Maps one stored metric event to a row of the events table; an id of 0 lets the database assign
 * one, and data may be null.
 */
package com.moloco.sdk.acm.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "events",
)
internal data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val name: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "eventType")
    val eventType: EventType,
    @ColumnInfo(name = "data")
    val data: Long?,
    @ColumnInfo(name = "tags")
    val tags: List<String>,
)
