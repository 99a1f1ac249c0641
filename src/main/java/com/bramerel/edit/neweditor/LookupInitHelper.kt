package com.bramerel.edit.neweditor

/** The filter panel's helper under the name its coroutine closures use. */
typealias LookupInitHelper = FilterPanelHelper
