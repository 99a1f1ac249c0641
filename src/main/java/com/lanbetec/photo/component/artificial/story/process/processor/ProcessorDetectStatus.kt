package com.lanbetec.photo.component.artificial.story.process.processor

import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import storage.FileWriter as PreferenceUtils
object ProcessorDetectStatus{
    /**
     * 根据当前状态和策略数量选择模块状态
     * @return 选择后的模块状态
     */
    fun updateDetectStatus(currentGGMStatus: Int, newCount: Int): Int {
        val newStatus = when (currentGGMStatus) {
            0 -> {
                if (newCount > 0) 1 else 2
            }

            1 -> 0
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 3
            else -> 0
        }
        PreferenceUtils.putInt(newStatus, "key_picture_detect_status")
        return newStatus
    }

    /**
     * Stores the start time of the detect round that is about to run (0 when there is none);
     * BeanTaskBase reads it back as the refresh deadline.
     */
    fun updateDetectRoundStart(roundStart: Long) {
        PreferenceUtils.putLong(roundStart, "key_picture_detect_round_start")
    }

    /**
     * 获取检测阶段
     */
    fun getDetectStatus() = PreferenceUtils.getInt(0, "key_picture_detect_status")!!

    /**
     * 获取检测数量是否达到迭代故事生成阈值
     */
    fun isGenerationIterate(iteratorThreshold: Int): Boolean {
        val detectCount: Int = PreferenceUtils.getInt(0, "key_picture_increment_detected_count")
        PictureStoryManager.log(message = {
            "story generate, get new detect medium  count = $detectCount, iteratorThreshold = $iteratorThreshold"
        }, tag = "ImageStory")
        // With a threshold of 0 or below this is always true, since the count defaults to 0.
        return detectCount >= iteratorThreshold
    }
}
