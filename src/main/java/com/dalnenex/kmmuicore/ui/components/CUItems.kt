/*
 * Provides four stateless Compose pieces for an item screen: a tappable option tile, an add-photo
 * placeholder, a removable photo thumbnail and a tab row. Each takes its content and colors as
 * parameters and reports taps only through callbacks, so the caller owns all state, such as which
 * tab is selected or which photos exist. AddPhotoPlaceholder and RemovableItemThumb use the same
 * outer geometry (half-icon start and top padding, the same default container size and corner
 * radius), so the two line up when placed side by side in a row.
 */
package com.dalnenex.kmmuicore.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalnenex.kmmuicore.ui.theme.CardBackground
import com.dalnenex.kmmuicore.ui.theme.PrimaryColor
import io.github.tortatro.kmmuicore.drawable.Res
import io.github.tortatro.kmmuicore.drawable.ic_close_item
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.painterResource

/**
 * Draws a 100dp square tile with a 32dp tinted icon above an 11sp label; the whole card is
 * clickable and calls clicked, which defaults to a no-op. The icon has no content description, so
 * the label is the only text describing the option.
 */
@Composable
fun OptionItem(icon: Painter, text: String, clicked: () -> Unit = {}) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFF6F8FF)
        ),
        modifier = Modifier.clickable {
            clicked()
        },
        shape = RoundedCornerShape(24.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        // The inner box is clipped to the card's 24dp radius so its own background cannot show
        // square corners past the card's shape. Its fixed 100dp size means the label must fit or
        // wrap within that width.
        Box(
            Modifier
                .size(100.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Color(0xFFF6F7F9)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = Color(0xFF0D3B66),
                    modifier = Modifier.size(32.dp)
                )

                Spacer(modifier = Modifier.height(8.dp))

                BoldText(text = text, textAlign = TextAlign.Center, fontSize = 11.sp, color = Color.Black)
            }
        }
    }
}

@Composable
fun AddPhotoPlaceholder(
    modifier: Modifier,
    iconSize: Dp = 24.dp,
    containerSize : Dp = 80.dp,
    roundedCornerSize :Dp = 20.dp,
    cardColor: Color = CardBackground,
    imagePainter: Painter,
    onImageClick: () -> Unit = {}
) {
    // No close icon is drawn here, but the padding is derived exactly as in RemovableItemThumb, so
    // both composables take the same space for equal iconSize. With the 24dp default the padding
    // is 12dp.
    val halfIconSize = iconSize / 2

    Box(modifier = modifier
        .padding(start = halfIconSize, top = halfIconSize),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the surface is clickable, so taps on the padding around it do nothing.
        Surface(
            modifier = Modifier.size(containerSize)
                .clickable { onImageClick() },
            shape = RoundedCornerShape(roundedCornerSize),
            color = cardColor
        ) {
            // The image is always drawn at 25dp inside 12dp padding, whatever containerSize is.
            // iconSize changes only the outer padding, not the image.
            Box(modifier = Modifier.padding(12.dp)
                ,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = imagePainter,
                    contentDescription = "Item image",
                    modifier = Modifier.size(25.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

@OptIn(ExperimentalResourceApi::class)
@Composable
fun RemovableItemThumb(
    image: ImageBitmap,
    modifier: Modifier = Modifier,
    iconTint: Color = PrimaryColor,
    iconSize: Dp = 24.dp,
    cardColor: Color = CardBackground,
    roundedCornerSize: Dp = 20.dp,
    imgClose: DrawableResource = Res.drawable.ic_close_item,
    containerSize: Dp = 80.dp,
    imageClicked: () -> Unit = {},
    onRemoveClick: () -> Unit = {}
) {
    // Half the icon size is both the outer padding and the icon's negative offset. With iconSize
    // 24dp the box is padded 12dp, and the icon is shifted by (-12dp, -12dp). Its center then sits
    // on the thumbnail's top-start corner, and it stays inside the padded area.
    val halfIconSize = iconSize / 2

    Box(
        modifier = modifier.padding(start = halfIconSize, top = halfIconSize),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier.size(containerSize),
            shape = RoundedCornerShape(roundedCornerSize),
            color = cardColor
        ) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                // Crop fills the whole container and the rounded surface clips the overflow. Taps
                // on the image go to imageClicked, while taps on the overlapping close icon go to
                // onRemoveClick.
                Image(
                    bitmap = image,
                    contentDescription = "Item image",
                    modifier = Modifier.fillMaxSize().clickable { imageClicked() },
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Remove button overlapping the thumbnail's top-start corner
        Icon(
            painter = painterResource(imgClose),
            contentDescription = "Eliminar item",
            modifier = Modifier
                .size(iconSize)
                .offset(x = -halfIconSize, y = -halfIconSize)
                .align(Alignment.TopStart)
                .clip(CircleShape)
                .clickable { onRemoveClick() }
                .background(Color.White, CircleShape),
            tint = iconTint
        )
    }
}

/**
 * The row is controlled: tapping a tab only calls onTabSelected with its index. The highlight
 * moves only when the caller passes that index back as selectedTabIndex. That index should be
 * valid for tabs, since TabRow places its indicator from it.
 */
@Composable
fun PhotosInfoTabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    selectedTabColor: Color = PrimaryColor,
    unselectedTabColor: Color = Color.Gray,
    containerColor: Color = Color.White,
    onTabSelected: (Int) -> Unit
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = containerColor,
        contentColor = selectedTabColor
    ) {
        // Each label's color is set on the Text itself, which overrides the content color the Tab
        // supplies. The selected label uses selectedTabColor and all others use
        // unselectedTabColor.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onTabSelected(index) },
                text = {
                    Text(
                        text = title,
                        color = if (selectedTabIndex == index) selectedTabColor else unselectedTabColor,
                        fontWeight = FontWeight.SemiBold
                    )
                },
                selectedContentColor = selectedTabColor,
                unselectedContentColor = unselectedTabColor
            )
        }
    }
}
