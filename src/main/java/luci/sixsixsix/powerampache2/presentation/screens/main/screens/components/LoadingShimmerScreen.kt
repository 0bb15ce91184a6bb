/*
 * Draws a placeholder for the home screen while its rows load. LoadingShimmerScreen lists SECTIONS
 * entries. LoadingShimmerScreenSection draws a loading title over a horizontal row of
 * ITEMS_PER_SECTION entries. AlbumItemSquareLoading draws one rounded square, the size of a home
 * album image, that keeps fading in and out.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import luci.sixsixsix.powerampache2.R

/** Shown while the home rows load: pulsing placeholder rows. */
@Composable
fun LoadingShimmerScreen() {
    LazyColumn {
        // items(count) composes SECTIONS list entries from the given item content, passing each
        // its index, 0 to 3.
        items(SECTIONS, itemContent = ComposableSingletonsLoadingShimmerScreenKt.sectionItem)
    }
}

@Composable
fun LoadingShimmerScreenSection() {
    Column(modifier = Modifier.padding(vertical = dimensionResource(R.dimen.home_row_spacing))) {
        Text(
            stringResource(R.string.home_section_title_loading),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(8.dp)
        )
        LazyRow {
            // Composes ITEMS_PER_SECTION entries, indexes 0 to 4, side by side.
            items(ITEMS_PER_SECTION, itemContent = ComposableSingletonsLoadingShimmerScreenKt.albumItem)
        }
    }
}

@Composable
fun AlbumItemSquareLoading() {
    // Each square runs its own infinite transition: alpha goes from 0.3 to 0.9 in 800 ms and back
    // in another 800 ms, a 1.6 s pulse that never stops while the square is composed. Alpha comes
    // before background in the chain, so the rounded fill itself fades.
    val alpha by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0.3f, targetValue = 0.9f, label = "shimmer alpha",
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse)
    )
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.home_album_item_image_size_default))
            .alpha(alpha)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
    )
}

/**
 * Counts of placeholder rows and of squares per row; 4 × 5 gives 20 squares.
 */
private const val SECTIONS = 4
private const val ITEMS_PER_SECTION = 5
