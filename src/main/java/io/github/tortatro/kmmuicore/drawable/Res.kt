/*
 * Holds the nested objects that resource files extend with properties such as Res.font.onest_bold,
 * and resolves raw paths under the module's resource root.
 */
@file:OptIn(InternalResourceApi::class)

package io.github.tortatro.kmmuicore.drawable

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

internal object Res {
  public object drawable

  public object string

  public object array

  public object plurals

  public object font

  /**
   * The path is appended unchecked. The function suspends, so call it from a coroutine.
   */
  public suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/io.github.tortatro.kmmuicore.drawable/$path")

  public fun getUri(path: String): String = getResourceUri("composeResources/io.github.tortatro.kmmuicore.drawable/$path")
}
