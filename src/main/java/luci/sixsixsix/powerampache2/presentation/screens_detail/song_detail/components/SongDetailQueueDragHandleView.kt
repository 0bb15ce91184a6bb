/*
 * Builds the collapsible handle bar of the song queue bottom sheet and the paged body under it,
 * where one page shows the queue and another shows the song's lyrics. SongDetailQueueDragHandle
 * toggles the sheet when tapped and draws SongDetailQueueTopBar. That bar holds a direction arrow
 * and SongHandleTabRow. The tab row shares selectedTabIndex and pagerState with
 * TabbedSongDetailView's pager, and two effects keep the selected tab and the visible page in step
 * in both directions.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.domain.models.hasLyrics
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.ui.theme.getAdditionalColours

/**
 * Tapping anywhere on the handle flips the sheet between Expanded and partially expanded. The same
 * Song, sheet state, tab index and pager state are passed down so the bar and the tabs act on the
 * shared state.
 */
@Composable
fun SongDetailQueueDragHandle(
    song: Song?,
    scaffoldState: BottomSheetScaffoldState,
    selectedTabIndex: MutableIntState,
    pagerState: PagerState
) {
    // expand() and partialExpand() are suspend functions, so the click callback launches them in a
    // scope tied to this composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val dragHandleHeight = dimensionResource(R.dimen.queue_dragHandle_height)

    Box(modifier = Modifier
        .height(dragHandleHeight)
        .fillMaxWidth()) {
        Box(
            modifier = Modifier
                .height(dragHandleHeight)
                .fillMaxWidth()
                .clickable {
                    coroutineScope.launch {
                        // Any state other than Expanded, including a partially expanded sheet,
                        // leads to a full expand on tap.
                        if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded)
                            scaffoldState.bottomSheetState.partialExpand()
                        else
                            scaffoldState.bottomSheetState.expand()
                    }
                }
        ) {
            // The two calls differ only in showCloseIcon. An expanded sheet gets the default true,
            // which draws the down arrow, and a collapsed sheet gets false, which draws the up
            // arrow.
            if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
                SongDetailQueueTopBar(
                    song = song,
                    scaffoldState = scaffoldState,
                    selectedTabIndex = selectedTabIndex,
                    pagerState = pagerState
                )
            } else {
                SongDetailQueueTopBar(
                    song = song,
                    scaffoldState = scaffoldState,
                    selectedTabIndex = selectedTabIndex,
                    pagerState = pagerState,
                    showCloseIcon = false
                )
            }
        }
    }
}
/**
 * Lays out a leading arrow, the tab row taking the remaining width, and a trailing spacer on a
 * flat, borderless card coloured with the theme's queueHandle colour.
 */
@Composable
fun SongDetailQueueTopBar(
    song: Song?,
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    scaffoldState: BottomSheetScaffoldState,
    selectedTabIndex: MutableIntState,
    showCloseIcon: Boolean = true,
) {
    val arrowWidth = dimensionResource(id = R.dimen.songDetail_handle_arrow_width)

    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = getAdditionalColours(MaterialTheme.colorScheme).queueHandle
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Only one of these two blocks is visible for a given showCloseIcon, so changing the
            // flag animates the old arrow out and the new one in rather than swapping them
            // instantly.
            AnimatedVisibility(showCloseIcon) {
                DragArrowIcon(
                    modifier = modifier
                        .width(arrowWidth),
                    showCloseIcon = showCloseIcon
                )
            }
            AnimatedVisibility(!showCloseIcon) {
                DragArrowIcon(
                    modifier = modifier
                        .width(arrowWidth),
                    showCloseIcon = showCloseIcon
                )
            }

            // weight(1f) lets the tabs take whatever width the arrow and the spacer leave.
            SongHandleTabRow(
                modifier = Modifier.weight(1f),
                scaffoldState = scaffoldState,
                selectedTabIndex = selectedTabIndex,
                pagerState = pagerState,
                song = song
            )
            // Matches the arrow's width on the trailing side so the tabs sit centred between equal
            // margins.
            Spacer(modifier = Modifier.width(arrowWidth))
        }
    }
}

/**
 * Shows a down arrow when showCloseIcon is true and an up arrow otherwise, filling the bar's
 * height inside the configured padding.
 */
@Composable
fun DragArrowIcon(
    modifier: Modifier = Modifier,
    showCloseIcon: Boolean
) {
    Icon(
        modifier = modifier
            .fillMaxHeight()
            .padding(dimensionResource(R.dimen.close_handle_icon_padding)),
        tint = MaterialTheme.colorScheme.onPrimaryContainer,
        imageVector = if (showCloseIcon) Icons.Filled.KeyboardArrowDown
                      else Icons.Filled.KeyboardArrowUp,
        contentDescription = "open/close song queue screen"
    )
}

/**
 * Pages through the sheet body with the same pagerState the tab row drives. Page 1 is lyrics, and
 * every other page index shows the queue screen.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabbedSongDetailView(
    song: Song?,
    pagerState: PagerState,
    mainScaffoldState: BottomSheetScaffoldState,
    modifier: Modifier = Modifier,
    mainViewModel: MainViewModel,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = modifier.fillMaxWidth().weight(1f),
        ) { page: Int ->
            if (page == 1) {
                // When the song or its lyrics are null, page 1 renders nothing and stays blank.
                song?.lyrics?.let { lyrics ->
                    val spanned = HtmlCompat.fromHtml(lyrics, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // The text scrolls vertically on its own, so long lyrics stay reachable inside
                    // the fixed page height.
                    Text(
                        text = spanned.toString(),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .verticalScroll(rememberScrollState()),
                        fontSize = 20.sp
                    )
                }
            } else {
                // Any page other than 1 shows the queue, including page 0.
                SongDetailQueueScreenContent(
                    mainScaffoldState = mainScaffoldState,
                    mainViewModel = mainViewModel,
                )
            }
        }
    }
}

/**
 * Component that "handles" the queue drawer
 */
@Composable
fun SongHandleTabRow(
    modifier: Modifier = Modifier,
    song: Song?,
    scaffoldState: BottomSheetScaffoldState,
    pagerState: PagerState,
    selectedTabIndex: MutableIntState,
) {
    // scroll the pager when the selected tab changes
    LaunchedEffect(selectedTabIndex.value) {
        // Scroll to the page of the selected tab when its index changes.
        pagerState.animateScrollToPage(selectedTabIndex.value)
    }

    // update tab selection once the pager stops scrolling
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // Waiting for the pager to settle keeps intermediate pages from being written during an
        // animation. Such a write would change the key of the first effect, restart it and cancel
        // the running scroll. For example, after a swipe from page 0 to page 1, the index becomes
        // 1 only on settle, and the first effect then targets the page already shown.
        if (!pagerState.isScrollInProgress) {
            selectedTabIndex.value = pagerState.currentPage
        }
    }

    // The scope is used by the tab click handlers, which need to call suspend sheet functions.
    val coroutineScope = rememberCoroutineScope()
    val color = MaterialTheme.colorScheme.onSurface
    TabRow(
        modifier = modifier,
        contentColor = color,
        containerColor = Color.Transparent,
        selectedTabIndex = selectedTabIndex.value,
        indicator = `ComposableSingletons$SongDetailQueueDragHandleKt`.noTabIndicator
    ) {
        // Unselected tabs use the onSurface colour at 66% alpha, and the selected tab uses the
        // full contentColor.
        val titleColor = color.copy(alpha = 0.66f)
        Tab(
            text = { Text(
                stringResource(R.string.queue),
                style = MaterialTheme.typography.labelLarge
            ) },
            selected = selectedTabIndex.value == 0,
            unselectedContentColor = titleColor,
            onClick = {
                coroutineScope.launch {
                    // Tapping the tab that is already selected on an expanded sheet collapses it.
                    // In every other case the sheet expands, for example a tap on Queue while
                    // Lyrics is open on an expanded sheet, where expand() leaves it open.
                    if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded &&
                        selectedTabIndex.value == 0
                    ) {
                        scaffoldState.bottomSheetState.partialExpand()
                    } else {
                        scaffoldState.bottomSheetState.expand()
                    }
                    // Setting the index after the sheet call triggers the first LaunchedEffect,
                    // which scrolls the pager to page 0.
                    selectedTabIndex.value = 0
                }
            }
        )
        // Inside apply, hasLyrics() is called on the song. A null song or a song without lyrics
        // shows only the Queue tab, and the pager is not told about the missing tab.
        song?.apply {
            if (hasLyrics()) {
                Tab(
                    text = {
                        Text(
                            stringResource(R.string.lyrics),
                            style = MaterialTheme.typography.labelLarge
                        )
                    },
                    selected = selectedTabIndex.value == 1,
                    unselectedContentColor = titleColor,
                    onClick = {
                        coroutineScope.launch {
                            // This mirrors the Queue tab's rule for index 1: a repeat tap on an
                            // expanded sheet collapses it, and any other tap expands it.
                            if (scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded &&
                                selectedTabIndex.value == 1
                            ) {
                                scaffoldState.bottomSheetState.partialExpand()
                            } else {
                                scaffoldState.bottomSheetState.expand()
                            }
                            // Selecting index 1 makes the pager scroll to the lyrics page.
                            selectedTabIndex.value = 1
                        }
                    }
                )
            }
        }
    }
}
