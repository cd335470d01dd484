/*
 * The remote data source, built from the shared HttpClient and connectivity monitor.
 */
package com.dalnenex.kmmuicore.data.datasource.core

import com.plusmobileapps.konnectivity.Konnectivity
import io.ktor.client.HttpClient

class CUBaseRemoteDataSourceImpl(
    private val httpClient: HttpClient,
    private val konnectivity: Konnectivity,
) : CUBaseDataSource
