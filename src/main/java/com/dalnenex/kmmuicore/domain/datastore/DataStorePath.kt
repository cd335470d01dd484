/*
 * Wraps one path string in a value type that kotlinx.serialization can encode.
 */
package com.dalnenex.kmmuicore.domain.datastore

import kotlinx.serialization.Serializable

/**
 * Serialized as an object with a single path field.
 */
@Serializable
data class DataStorePath(
    val path: String,
)
