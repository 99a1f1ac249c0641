package com.selvovan.room.bean.story

/** The memory groups of the story screen. */
enum class MemoryType {
    MEMORY_LAST_TODAY,
    MEMORY_YEAR,
    MEMORY_NEW,
    MEMORY_THEMED,
}
