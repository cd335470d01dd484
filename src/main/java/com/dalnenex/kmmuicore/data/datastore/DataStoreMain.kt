/*
 * Builds a Preferences DataStore at a path the caller supplies as a string.
 */
package com.dalnenex.kmmuicore.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path.Companion.toPath

fun createDataStore(producePath: () -> String): DataStore<Preferences> {
    // producePath runs lazily, and the file name must end in .preferences_pb.
    return PreferenceDataStoreFactory.createWithPath(
        produceFile = { producePath().toPath() }
    )
}
