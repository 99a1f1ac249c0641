/*
 * Property delegate that maps a KotStoreModel property onto one key in the model's Preferences
 * DataStore. Reads block the calling thread until the first Preferences snapshot arrives. Writes
 * either block or run in the model's scope, depending on isSynchronous. Each write also stores the
 * current time under a second key derived from name.
 */
package com.cylalor.kotpref.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.cylalor.kotpref.KotStoreModel
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

abstract class AbstractStore<T> {
    /**
     * 同步标识符
     */
    abstract val isSynchronous: Boolean

    /**
     * 偏好设置的键名
     */
    abstract val preferencesKey: Preferences.Key<T>

    /**
     * 偏好设置的名称
     */
    abstract val name: String

    /**
     * 默认值
     */
    abstract val defaultValue: T

    /**
     * 获取值
     * @param thisRef KotStoreModel实例
     * @param property 属性元数据
     * @return 存储的值，如果不存在则返回默认值
     */
    operator fun getValue(thisRef: KotStoreModel, property: KProperty<*>): T {
        val pKey = preferencesKey
        // This is only a starting value; the block below overwrites it once a snapshot is emitted.
        var value = defaultValue

        runBlocking {
            // The predicate always returns true, so first takes the first emitted snapshot; a
            // missing key yields defaultValue.
            thisRef.dataStore.value.data.first { preferences ->
                value = preferences[pKey] ?: defaultValue
                true
            }
        }
        return value
    }

    /**
     * 设置新值
     * @param thisRef KotStoreModel实例
     * @param property 属性元数据
     * @param value 新值
     */
    operator fun setValue(thisRef: KotStoreModel, property: KProperty<*>, value: T) {
        val dataStore = thisRef.dataStore.value
        val scope = thisRef.scope

        // In async mode setValue returns before the edit is done, so a getValue right after it can
        // still read the old value.
        if (isSynchronous == true) {
            // 同步模式：阻塞当前线程直到存储操作完成
            runBlocking {
                saveToStore(dataStore, value)
            }
        } else {
            // 异步模式：在协程中异步执行存储操作
            scope.launch {
                saveToStore(dataStore, value)
            }
        }
    }

    /**
     * 保存值到DataStore
     * @param dataStore DataStore实例
     * @param value 要保存的值
     */
    private suspend fun saveToStore(dataStore: DataStore<Preferences>, value: T) {
        // edit writes both keys in one transaction; with name "theme" it also stores a Long under
        // "__udttheme".
        dataStore.edit { preferences ->
            preferences[preferencesKey] = value
            // 记录更新时间戳
            preferences[longPreferencesKey("__udt$name")] = System.currentTimeMillis()
        }
    }
}
