/*
 * Marker interface for data sources; it declares no members.
 */
package com.dalnenex.kmmuicore.data.datasource.core

interface CUBaseDataSource
