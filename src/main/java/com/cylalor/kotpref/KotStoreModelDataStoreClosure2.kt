/*
 * Builds the Preferences DataStore for a KotStoreModel when invoked as a function, and refuses
 * while the model's name is empty. The store file is named after that name. SharedPreferences with
 * the same name are migrated in through SharedPreferencesMigration.
 */
package com.cylalor.kotpref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * DataStore 初始化器，实现惰性初始化
 */
internal class KotStoreModelDataStoreClosure2(private val model: KotStoreModel) : () -> DataStore<Preferences> {

    override fun invoke(): DataStore<Preferences> {
        // 确保只有当前kotpref名称不为空时才进行初始化
        val kotprefName = model.name()
        // check throws IllegalStateException with this message before any context is used.
        check(kotprefName.isNotEmpty()) {
            "kotprefName为空，请显示指定sp名称！"
        }

        // The !! throws NullPointerException if the holder has no app context.
        val context = model.contextHolder.getAppContext()!!
        val name = model.name()

        // A SupervisorJob keeps one failing child from cancelling the whole scope.
        return PreferenceDataStoreFactory.create(
            produceFile = { model.contextHolder.getAppContext()!!.preferencesDataStoreFile(model.name()) },
            migrations = listOf(SharedPreferencesMigration(context, name)),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )
    }
}
