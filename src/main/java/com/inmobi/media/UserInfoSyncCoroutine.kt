/*
 * Starts the user-info part of initialization unless UserInfoLoader reports it has already
 * started. It first prepares config, bootstrap and device identifiers. Next it writes each
 * UserInfo field already set in memory to "user_info_store". It then fills each field still unset
 * from that store and refreshes UserInfo. Last, it launches PostInitCoroutine without waiting for
 * it. Int.MIN_VALUE marks an unset age or year of birth, and null marks any other unset field.
 */
package com.inmobi.media

import android.content.Context
import kotlinx.coroutines.launch

internal class UserInfoSyncCoroutine(
    private val context: Context
) {
    suspend fun run() {
        if (UserInfoLoader.isStarted) {
            return
        }
        // The config repository is initialized and bootstrap is awaited before any identifier or
        // device signal is read below.
        Configs.repository.initialize()
        SdkBootstrap.awaitReady()
        EarlyInit.run()
        // These read values are discarded, so reading them has an effect only through what the
        // getters do on access.
        AppSetIdProvider.appSetIdInfo
        AdIdProvider.adId
        // Reads the cached device values so they are computed up front.
        DeviceSignals.warmUp()
        DeviceSignals.refresh()
        DeviceSignals.profile
        DeviceSignals.isSupported
        DeviceSignals.signalList
        DeviceSignals.signalVersion

        // Writes the values already held in memory back to the persistent store.
        val age = UserInfo.age
        // If age is 25, it is written under "user_age". If age is Int.MIN_VALUE, the write is
        // skipped and the value is looked up in the store further down.
        if (age != Int.MIN_VALUE) {
            UserInfo.age = age
            // When SdkEnvironment.context is null, nothing is written and the value stays only in
            // memory.
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_age", age, false) }
        }
        val ageGroup = UserInfo.ageGroup
        if (ageGroup != null) {
            UserInfo.ageGroup = ageGroup
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_age_group", ageGroup, false) }
        }
        val areaCode = UserInfo.areaCode
        val areaContext = SdkEnvironment.context
        // Unlike the other fields, areaCode is assigned back even when it is null. The store write
        // still needs both a context and a non-null code.
        UserInfo.areaCode = areaCode
        if (areaContext != null && areaCode != null) {
            FileUtil.getStore(areaContext, "user_info_store").put("user_area_code", areaCode, false)
        }
        val postCode = UserInfo.postCode
        if (postCode != null) {
            UserInfo.postCode = postCode
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_post_code", postCode, false) }
        }
        val cityCode = UserInfo.cityCode
        if (cityCode != null) {
            UserInfo.cityCode = cityCode
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_city_code", cityCode, false) }
        }
        val stateCode = UserInfo.stateCode
        if (stateCode != null) {
            UserInfo.stateCode = stateCode
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_state_code", stateCode, false) }
        }
        val countryCode = UserInfo.countryCode
        if (countryCode != null) {
            UserInfo.countryCode = countryCode
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_country_code", countryCode, false) }
        }
        val yearOfBirth = UserInfo.yearOfBirth
        if (yearOfBirth != Int.MIN_VALUE) {
            UserInfo.yearOfBirth = yearOfBirth
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_yob", yearOfBirth, false) }
        }
        val gender = UserInfo.gender
        if (gender != null) {
            UserInfo.gender = gender
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_gender", gender, false) }
        }
        val education = UserInfo.education
        if (education != null) {
            UserInfo.education = education
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_education", education, false) }
        }
        val language = UserInfo.language
        if (language != null) {
            UserInfo.language = language
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_language", language, false) }
        }
        val interests = UserInfo.interests
        if (interests != null) {
            UserInfo.interests = interests
            SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").put("user_interest", interests, false) }
        }
        val location = UserInfo.location
        if (location != null) {
            UserInfo.location = location
            SdkEnvironment.context?.let {
                // The location is stored as the encoded value from encodeLocation, not as the
                // object itself.
                val encodedLocation = UserInfo.encodeLocation(location)
                FileUtil.getStore(it, "user_info_store").put("user_location", encodedLocation, false)
            }
        }
        
        // Each field written above is already set here, so only unset fields are read from the
        // store. If age is unset and the store holds 30, age becomes 30. A missing key returns the
        // Int.MIN_VALUE default, and a null context also gives Int.MIN_VALUE, so in both cases age
        // stays unset.
        if (UserInfo.age == Int.MIN_VALUE) {
            UserInfo.age = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getInt("user_age", Int.MIN_VALUE) } ?: Int.MIN_VALUE
        }
        if (UserInfo.ageGroup == null) {
            UserInfo.ageGroup = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_age_group", null) }
        }
        if (UserInfo.areaCode == null) {
            UserInfo.areaCode = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_area_code", null) }
        }
        if (UserInfo.postCode == null) {
            UserInfo.postCode = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_post_code", null) }
        }
        if (UserInfo.cityCode == null) {
            UserInfo.cityCode = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_city_code", null) }
        }
        if (UserInfo.stateCode == null) {
            UserInfo.stateCode = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_state_code", null) }
        }
        if (UserInfo.countryCode == null) {
            UserInfo.countryCode = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_country_code", null) }
        }
        if (UserInfo.yearOfBirth == Int.MIN_VALUE) {
            UserInfo.yearOfBirth = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getInt("user_yob", Int.MIN_VALUE) } ?: Int.MIN_VALUE
        }
        if (UserInfo.gender == null) {
            UserInfo.gender = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_gender", null) }
        }
        if (UserInfo.education == null) {
            UserInfo.education = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_education", null) }
        }
        if (UserInfo.language == null) {
            UserInfo.language = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_language", null) }
        }
        if (UserInfo.interests == null) {
            UserInfo.interests = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getString("user_interest", null) }
        }
        // update runs after every field has been restored, so it sees the combined in-memory and
        // stored values.
        UserInfo.update()
        if (UserInfo.ageRestricted == null) {
            // A missing key yields false, while a null context leaves ageRestricted null.
            UserInfo.ageRestricted = SdkEnvironment.context?.let { FileUtil.getStore(it, "user_info_store").preferences.getBoolean("user_age_restricted", false) }
        }
        
        val x = PostInitCoroutine(context, null)
        // launch starts PostInitCoroutine on the SDK scope and run returns without waiting for it
        // to finish.
        SdkEnvironment.scope.launch(block = ScopedBlock(x, null))
    }
}
