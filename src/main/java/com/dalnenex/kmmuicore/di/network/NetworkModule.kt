/*
 * Provides the one HttpClient the data sources share, and the connectivity monitor beside it.
 */
package com.dalnenex.kmmuicore.di.network

import com.dalnenex.kmmuicore.di.connectivity.konnectivity
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import org.koin.dsl.module

val networkModule = module {
    includes(konnectivity)
    single { HttpClient(CIO) }
}
