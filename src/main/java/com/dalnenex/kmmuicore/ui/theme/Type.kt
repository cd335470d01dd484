/*
 * The app's font family: the Onest fonts of the module's resources, one per weight the components
 * use.
 */
package com.dalnenex.kmmuicore.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import io.github.tortatro.kmmuicore.drawable.Res
import io.github.tortatro.kmmuicore.drawable.onest_bold
import io.github.tortatro.kmmuicore.drawable.onest_medium
import io.github.tortatro.kmmuicore.drawable.onest_regular
import io.github.tortatro.kmmuicore.drawable.onest_semibold
import org.jetbrains.compose.resources.Font

@Composable
fun appTypography(): FontFamily = FontFamily(
    Font(Res.font.onest_regular, FontWeight.Normal),
    Font(Res.font.onest_medium, FontWeight.Medium),
    Font(Res.font.onest_semibold, FontWeight.SemiBold),
    Font(Res.font.onest_bold, FontWeight.Bold),
)
