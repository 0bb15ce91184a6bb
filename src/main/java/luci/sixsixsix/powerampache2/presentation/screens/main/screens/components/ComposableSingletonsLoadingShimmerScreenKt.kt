/*
 * Supplies item lambdas for lazy lists on a loading placeholder screen; both ignore the Int item
 * index, so every slot looks the same, and each album slot ends with a 4dp horizontal gap.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsLoadingShimmerScreenKt {
  val sectionItem: @Composable LazyItemScope.(Int) -> Unit = {
    LoadingShimmerScreenSection()
  }

  val albumItem: @Composable LazyItemScope.(Int) -> Unit = {
    AlbumItemSquareLoading()
    Spacer(modifier = Modifier.width(4.dp))
  }
}
