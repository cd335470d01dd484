/*
 * Builds name-to-resource lookup maps for drawables, strings, string arrays, plural strings and
 * fonts, and exposes each as an extension property on Res. Each private map is filled on its first
 * read. The drawable and font maps are filled by handing a mutable map to a collector function,
 * and the three string maps stay empty. Each getter returns the same cached map every time.
 */
@file:OptIn(InternalResourceApi::class)

package io.github.tortatro.kmmuicore.drawable

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesMap: Map<String, DrawableResource> by lazy {
  val map = mutableMapOf<String, DrawableResource>()
  // This call compiles only because of the file-wide opt-in, since the collector carries the
  // internal resource API annotation.
  _collectCommonMainDrawable0Resources(map)
  map
}

internal val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesMap

private val allStringResourcesMap: Map<String, StringResource> by lazy {
  val map = mutableMapOf<String, StringResource>()
  // Nothing is added, so a lookup by any name here returns null.
  map
}

internal val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesMap

private val allStringArrayResourcesMap: Map<String, StringArrayResource> by lazy {
  val map = mutableMapOf<String, StringArrayResource>()
  map
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesMap

private val allPluralStringResourcesMap: Map<String, PluralStringResource> by lazy {
  val map = mutableMapOf<String, PluralStringResource>()
  map
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesMap

private val allFontResourcesMap: Map<String, FontResource> by lazy {
  val map = mutableMapOf<String, FontResource>()
  _collectCommonMainFont0Resources(map)
  map
}

internal val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesMap
