/*
 * Declares one lazily created DrawableResource for each vector drawable and registers them all by
 * name. Each property builds a resource whose id is "drawable:" plus its name. That resource is
 * backed by a single ResourceItem with an empty qualifier set and a path made of the MD prefix,
 * "drawable/" and a file name. The collector at the end reads every property, which runs each lazy
 * initializer, and stores the result under the bare name. As a result, each map key is the
 * resource id with its "drawable:" prefix removed.
 */
@file:OptIn(InternalResourceApi::class)

package io.github.tortatro.kmmuicore.drawable

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix: every item path below is this plus "drawable/" and a file name, so changing
 * it moves all fourteen entries at once.
 */
private const val MD: String = "composeResources/io.github.tortatro.kmmuicore.drawable/"

/**
 * Created only on first access, and later reads return the same instance. The file name uses a
 * hyphen while the id and map key use an underscore, so the file name need not match the property
 * name.
 */
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
      DrawableResource("drawable:compose_multiplatform", setOf(
          ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_add_item: DrawableResource by lazy {
      DrawableResource("drawable:ic_add_item", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_add_item.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_arrow_back: DrawableResource by lazy {
      DrawableResource("drawable:ic_arrow_back", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_arrow_back.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_close_item: DrawableResource by lazy {
      DrawableResource("drawable:ic_close_item", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_close_item.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_design_invisibility: DrawableResource by lazy {
      DrawableResource("drawable:ic_design_invisibility", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_design_invisibility.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_design_visibility: DrawableResource by lazy {
      DrawableResource("drawable:ic_design_visibility", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_design_visibility.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_help: DrawableResource by lazy {
      DrawableResource("drawable:ic_help", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_help.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_qrcode: DrawableResource by lazy {
      DrawableResource("drawable:ic_qrcode", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_qrcode.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_reload: DrawableResource by lazy {
      DrawableResource("drawable:ic_reload", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_reload.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_right_arrow: DrawableResource by lazy {
      DrawableResource("drawable:ic_right_arrow", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_right_arrow.xml", -1, -1),
      ))
    }

/**
 * A key separate from ic_right_arrow, so both entries coexist in the collected map.
 */
internal val Res.drawable.ic_right_arrow_v2: DrawableResource by lazy {
      DrawableResource("drawable:ic_right_arrow_v2", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_right_arrow_v2.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_show_glasses: DrawableResource by lazy {
      DrawableResource("drawable:ic_show_glasses", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_show_glasses.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_user: DrawableResource by lazy {
      DrawableResource("drawable:ic_user", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_user.xml", -1, -1),
      ))
    }

internal val Res.drawable.ic_warning: DrawableResource by lazy {
      DrawableResource("drawable:ic_warning", setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_warning.xml", -1, -1),
      ))
    }

/**
 * Uses put, so an existing entry under the same key is overwritten rather than kept. With each
 * name listed once, a fresh map ends with fourteen entries. A new drawable needs both a property
 * above and a matching put here, or it can't be found by name.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Worked example: key "compose_multiplatform" maps to the resource whose id is
  // "drawable:compose_multiplatform", which is the key with the prefix added.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("ic_add_item", Res.drawable.ic_add_item)
  map.put("ic_arrow_back", Res.drawable.ic_arrow_back)
  map.put("ic_close_item", Res.drawable.ic_close_item)
  map.put("ic_design_invisibility", Res.drawable.ic_design_invisibility)
  map.put("ic_design_visibility", Res.drawable.ic_design_visibility)
  map.put("ic_help", Res.drawable.ic_help)
  map.put("ic_qrcode", Res.drawable.ic_qrcode)
  map.put("ic_reload", Res.drawable.ic_reload)
  map.put("ic_right_arrow", Res.drawable.ic_right_arrow)
  map.put("ic_right_arrow_v2", Res.drawable.ic_right_arrow_v2)
  map.put("ic_show_glasses", Res.drawable.ic_show_glasses)
  map.put("ic_user", Res.drawable.ic_user)
  // Once this last put runs, every declared drawable has been created, because reading each
  // property triggers its lazy initializer.
  map.put("ic_warning", Res.drawable.ic_warning)
}
