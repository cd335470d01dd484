/*
 * Text in one weight of the app's font family; the weight is in the name.
 */
package com.dalnenex.kmmuicore.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dalnenex.kmmuicore.ui.theme.appTypography

/**
 * Defaults give black 15 sp text; a null textAlign keeps the default alignment of Text.
 */
@Composable
fun RegularText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 15.sp,
    textAlign: TextAlign? = null,
) = WeightedText(text, FontWeight.Normal, modifier, color, fontSize, textAlign)

/**
 * Same defaults as RegularText; only the weight passed on differs.
 */
@Composable
fun SemiBoldText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 15.sp,
    textAlign: TextAlign? = null,
) = WeightedText(text, FontWeight.SemiBold, modifier, color, fontSize, textAlign)

/**
 * Same defaults again, with the bold weight.
 */
@Composable
fun BoldText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = 15.sp,
    textAlign: TextAlign? = null,
) = WeightedText(text, FontWeight.Bold, modifier, color, fontSize, textAlign)

/**
 * Shared body of the three wrappers. The weight picks the matching font file from the
 * appTypography family, e.g. SemiBold draws with onest_semibold, and that family is built anew on
 * each call during composition.
 */
@Composable
private fun WeightedText(
    text: String,
    fontWeight: FontWeight,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit,
    textAlign: TextAlign?,
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = appTypography(),
    textAlign = textAlign,
)
