/*
 * Registers one shared remote data source, built from two Koin-resolved dependencies.
 */
package com.dalnenex.kmmuicore.di.core

import com.dalnenex.kmmuicore.data.datasource.core.CUBaseRemoteDataSourceImpl
import org.koin.dsl.module

val coreModule = module {
    single { CUBaseRemoteDataSourceImpl(get(), get()) }
}
