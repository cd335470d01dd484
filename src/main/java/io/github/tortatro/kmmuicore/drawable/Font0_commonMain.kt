/*
 * Declares twenty-one font resources in three families and exposes each one as an extension
 * property on Res.font, built only on first read. Each private Lazy holder builds one FontResource
 * from an id and a single ResourceItem whose path starts with MD. Each property delegates
 * to its holder, so every read returns the same instance. _collectCommonMainFont0Resources copies
 * every property into a map the caller supplies, keyed by the bare name, and reading the
 * properties there forces all the holders to initialize. The declarations share no other state,
 * and no call order is required.
 */
@file:OptIn(InternalResourceApi::class)

package io.github.tortatro.kmmuicore.drawable

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * MD is the root prefix placed before every font path. It is the same prefix that Res.readBytes
 * and Res.getUri add, so a relative path such as "font/onest_bold.ttf" points to one location
 * whichever route reads it.
 */
private const val MD: String = "composeResources/io.github.tortatro.kmmuicore.drawable/"

/**
 * Kotlin's default lazy is synchronized, so the block runs at most once even under concurrent
 * first reads. The empty qualifier set makes this item the only, unqualified variant. The two -1
 * values are passed unchanged, as in every entry. Here the full path is
 * "composeResources/io.github.tortatro.kmmuicore.drawable/font/montserrat_bold.ttf".
 */
private val montserrat_bold_lazy: Lazy<FontResource> = lazy { FontResource("font:montserrat_bold", setOf(
      ResourceItem(setOf(), "${MD}font/montserrat_bold.ttf", -1, -1),
    )) }

/**
 * The text after MD is used exactly as written, so it must match the stored file's name character
 * for character. The id is always "font:" followed by the property name.
 */
private val montserrat_light_lazy: Lazy<FontResource> = lazy { FontResource("font:montserrat_light", setOf(
      ResourceItem(setOf(), "${MD}font/montserrat_light.ttf", -1, -1),
    )) }

private val montserrat_medium_lazy: Lazy<FontResource> = lazy { FontResource("font:montserrat_medium", setOf(
      ResourceItem(setOf(), "${MD}font/montserrat_medium.ttf", -1, -1),
    )) }

private val montserrat_regular_lazy: Lazy<FontResource> = lazy { FontResource("font:montserrat_regular", setOf(
      ResourceItem(setOf(), "${MD}font/montserrat_regular.ttf", -1, -1),
    )) }

private val montserrat_semibold_lazy: Lazy<FontResource> = lazy { FontResource("font:montserrat_semibold", setOf(
      ResourceItem(setOf(), "${MD}font/montserrat_semibold.ttf", -1, -1),
    )) }

private val montserrat_thin_lazy: Lazy<FontResource> = lazy { FontResource("font:montserrat_thin", setOf(
      ResourceItem(setOf(), "${MD}font/montserrat_thin.ttf", -1, -1),
    )) }

/**
 * Adding a font takes three edits that must agree: a holder like this one, an internal property
 * delegating to it, and a put in the collector below.
 */
private val onest_black_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_black", setOf(
      ResourceItem(setOf(), "${MD}font/onest_black.ttf", -1, -1),
    )) }

private val onest_bold_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_bold", setOf(
      ResourceItem(setOf(), "${MD}font/onest_bold.ttf", -1, -1),
    )) }

private val onest_extrabold_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_extrabold", setOf(
      ResourceItem(setOf(), "${MD}font/onest_extrabold.ttf", -1, -1),
    )) }

private val onest_extralight_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_extralight", setOf(
      ResourceItem(setOf(), "${MD}font/onest_extralight.ttf", -1, -1),
    )) }

private val onest_light_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_light", setOf(
      ResourceItem(setOf(), "${MD}font/onest_light.ttf", -1, -1),
    )) }

private val onest_medium_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_medium", setOf(
      ResourceItem(setOf(), "${MD}font/onest_medium.ttf", -1, -1),
    )) }

private val onest_regular_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_regular", setOf(
      ResourceItem(setOf(), "${MD}font/onest_regular.ttf", -1, -1),
    )) }

private val onest_semibold_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_semibold", setOf(
      ResourceItem(setOf(), "${MD}font/onest_semibold.ttf", -1, -1),
    )) }

private val onest_thin_lazy: Lazy<FontResource> = lazy { FontResource("font:onest_thin", setOf(
      ResourceItem(setOf(), "${MD}font/onest_thin.ttf", -1, -1),
    )) }

private val roboto_bold_lazy: Lazy<FontResource> = lazy { FontResource("font:roboto_bold", setOf(
      ResourceItem(setOf(), "${MD}font/roboto_bold.ttf", -1, -1),
    )) }

private val roboto_light_lazy: Lazy<FontResource> = lazy { FontResource("font:roboto_light", setOf(
      ResourceItem(setOf(), "${MD}font/roboto_light.ttf", -1, -1),
    )) }

private val roboto_medium_lazy: Lazy<FontResource> = lazy { FontResource("font:roboto_medium", setOf(
      ResourceItem(setOf(), "${MD}font/roboto_medium.ttf", -1, -1),
    )) }

private val roboto_regular_lazy: Lazy<FontResource> = lazy { FontResource("font:roboto_regular", setOf(
      ResourceItem(setOf(), "${MD}font/roboto_regular.ttf", -1, -1),
    )) }

private val roboto_semibold_lazy: Lazy<FontResource> = lazy { FontResource("font:roboto_semibold", setOf(
      ResourceItem(setOf(), "${MD}font/roboto_semibold.ttf", -1, -1),
    )) }

private val roboto_thin_lazy: Lazy<FontResource> = lazy { FontResource("font:roboto_thin", setOf(
      ResourceItem(setOf(), "${MD}font/roboto_thin.ttf", -1, -1),
    )) }

/**
 * With "by", reads go through Lazy.getValue, so the first access runs the holder's block and later
 * accesses return the cached FontResource.
 */
internal val Res.font.montserrat_bold: FontResource by montserrat_bold_lazy

internal val Res.font.montserrat_light: FontResource by montserrat_light_lazy

internal val Res.font.montserrat_medium: FontResource by montserrat_medium_lazy

internal val Res.font.montserrat_regular: FontResource by montserrat_regular_lazy

internal val Res.font.montserrat_semibold: FontResource by montserrat_semibold_lazy

internal val Res.font.montserrat_thin: FontResource by montserrat_thin_lazy

internal val Res.font.onest_black: FontResource by onest_black_lazy

internal val Res.font.onest_bold: FontResource by onest_bold_lazy

internal val Res.font.onest_extrabold: FontResource by onest_extrabold_lazy

internal val Res.font.onest_extralight: FontResource by onest_extralight_lazy

internal val Res.font.onest_light: FontResource by onest_light_lazy

internal val Res.font.onest_medium: FontResource by onest_medium_lazy

internal val Res.font.onest_regular: FontResource by onest_regular_lazy

internal val Res.font.onest_semibold: FontResource by onest_semibold_lazy

internal val Res.font.onest_thin: FontResource by onest_thin_lazy

/**
 * Each of these properties only forwards to its own holder. Pointing two properties at one holder
 * would make them return the same resource.
 */
internal val Res.font.roboto_bold: FontResource by roboto_bold_lazy

internal val Res.font.roboto_light: FontResource by roboto_light_lazy

internal val Res.font.roboto_medium: FontResource by roboto_medium_lazy

internal val Res.font.roboto_regular: FontResource by roboto_regular_lazy

internal val Res.font.roboto_semibold: FontResource by roboto_semibold_lazy

internal val Res.font.roboto_thin: FontResource by roboto_thin_lazy

/**
 * The function fills the map in place and returns nothing. Keys drop the "font:" prefix of the
 * ids, so "onest_bold" maps to the resource whose id is "font:onest_bold". MutableMap.put replaces
 * any existing value under the same key, so a repeated key keeps whichever entry was written last.
 * Callers must opt in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  // Every read in this list initializes its holder if nothing has read it yet, so one call builds
  // all twenty-one resources.
  map.put("montserrat_bold", Res.font.montserrat_bold)
  map.put("montserrat_light", Res.font.montserrat_light)
  map.put("montserrat_medium", Res.font.montserrat_medium)
  map.put("montserrat_regular", Res.font.montserrat_regular)
  map.put("montserrat_semibold", Res.font.montserrat_semibold)
  map.put("montserrat_thin", Res.font.montserrat_thin)
  map.put("onest_black", Res.font.onest_black)
  map.put("onest_bold", Res.font.onest_bold)
  map.put("onest_extrabold", Res.font.onest_extrabold)
  map.put("onest_extralight", Res.font.onest_extralight)
  map.put("onest_light", Res.font.onest_light)
  map.put("onest_medium", Res.font.onest_medium)
  map.put("onest_regular", Res.font.onest_regular)
  map.put("onest_semibold", Res.font.onest_semibold)
  map.put("onest_thin", Res.font.onest_thin)
  map.put("roboto_bold", Res.font.roboto_bold)
  map.put("roboto_light", Res.font.roboto_light)
  map.put("roboto_medium", Res.font.roboto_medium)
  map.put("roboto_regular", Res.font.roboto_regular)
  map.put("roboto_semibold", Res.font.roboto_semibold)
  // After the call, the map holds all twenty-one keys, added new or overwritten.
  map.put("roboto_thin", Res.font.roboto_thin)
}
