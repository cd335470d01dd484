/*
 * The states a CURepository flow emits: loading, then the call's result or its error text.
 */
package com.dalnenex.kmmuicore.network.core

sealed class CUUiState<out T> {
    data object Loading : CUUiState<Nothing>()

    data class Success<T>(val data: T) : CUUiState<T>()

    data class Error(val message: String) : CUUiState<Nothing>()
}
