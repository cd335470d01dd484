/*
 * Wraps any suspend call in a cold Flow that reports loading, then success or failure, as
 * CUUiState values.
 */
package com.dalnenex.kmmuicore.domain.base

import com.dalnenex.kmmuicore.network.core.CUUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base abstract repository providing a generic method to convert suspend calls into a Flow
 * emitting [CUUiState] states: Loading, Success, and Error.
 */
abstract class CURepository {
    /**
     * Executes the provided suspend call and maps the result to a Flow of [CUUiState].
     * - Emits [CUUiState.Loading] before invoking [call]
     * - Emits [CUUiState.Success] with the response on success
     * - Emits [CUUiState.Error] with exception info on failure
     */
    fun <T> toResultFlow(call: suspend () -> T): Flow<CUUiState<T>> = flow {
        emit(CUUiState.Loading)
        try {
            // Nothing runs until the flow is collected, and the call then runs on the IO
            // dispatcher because of flowOn.
            val response = call()
            emit(CUUiState.Success(response))
        } catch (e: Exception) {
            // Only the exception's string form reaches collectors, not its type or stack trace.
            emit(CUUiState.Error(e.toString()))
        }
    }.flowOn(Dispatchers.IO)
}
