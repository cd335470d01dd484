/*
 * Provides the app's Preferences DataStore, kept in the Android context's files directory.
 */
package com.dalnenex.kmmuicore

import com.dalnenex.kmmuicore.data.datastore.createDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.io.File

val dataStoreModule = module {
    single { createDataStore { File(androidContext().filesDir, "kmmuicore.preferences_pb").absolutePath } }
}
