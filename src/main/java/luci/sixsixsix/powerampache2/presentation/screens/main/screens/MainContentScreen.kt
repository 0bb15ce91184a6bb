/*
 * Builds the app's main frame: a navigation drawer wraps a bottom-sheet scaffold, and its top bar,
 * tab row and tab area share a few pieces of remembered state. selectTab changes selectedTab, the
 * tabs' own NavController and the search flag together, and both the tab row and the drawer's Home
 * entry call it. The offline, settings, about, notifications and queue screens open through the
 * outer destinationsNavigator. Tab switches and playlists picked from search open through
 * tabsNavController. The bottom sheet holds the mini player and the song detail, and it peeks only
 * while a song is current.
 */
package luci.sixsixsix.powerampache2.presentation.screens.main.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.navigation.navigate
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.R
import luci.sixsixsix.powerampache2.presentation.common.appViewModel
import luci.sixsixsix.powerampache2.presentation.destinations.AboutScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.HomeScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.NavGraphs
import luci.sixsixsix.powerampache2.presentation.destinations.NotificationsScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.OfflineSongsScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.PlaylistDetailScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.PlaylistsScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.QueueScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.SettingsScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.SongsListScreenDestination
import luci.sixsixsix.powerampache2.presentation.screens.home.HomeScreenViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.AuthViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.ComposableSingletonsMainContentTopAppBarKt
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.MainDrawer
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.components.MainDrawerItem
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.search.SearchResults
import luci.sixsixsix.powerampache2.presentation.screens.search.SearchViewModel
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel
import luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.SongDetailScreen
import luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail.components.MiniPlayer

/**
 * Holds each tab's title resource and the destination selectTab opens. Entry order matters:
 * ordinal is the index stored in selectedTab, the index TabRow highlights and the index used to
 * look up the top bar title. Reordering entries therefore changes what a saved index means.
 */
enum class MainContentTab(val title: Int, val destination: Direction) {
    Home(R.string.main_tab_title_home, HomeScreenDestination),
    Songs(R.string.main_tab_title_songs, SongsListScreenDestination),
    Playlists(R.string.main_tab_title_playlists, PlaylistsScreenDestination),
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainContentScreen(
    destinationsNavigator: DestinationsNavigator,
    mainViewModel: MainViewModel,
    authViewModel: AuthViewModel,
    settingsViewModel: SettingsViewModel,
) {
    // Index into MainContentTab.entries, kept across recreation by rememberSaveable; it starts at
    // 0, the Home tab.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    val tabsNavController = rememberNavController()
    val currentSong by mainViewModel.currentSong.collectAsState()
    val mainScaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Both are obtained at this level: homeScreenViewModel is handed to the tab destinations as a
    // dependency, and searchViewModel feeds the search field and the results.
    val searchViewModel = appViewModel<SearchViewModel>()
    val homeScreenViewModel = appViewModel<HomeScreenViewModel>()
    // Controls whether the search field replaces the title and the results cover the tabs; it is
    // saved like selectedTab, so a rotation keeps an open search open.
    var isSearchVisible by rememberSaveable { mutableStateOf(false) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Can be null, and then hideDonationButtons falls back to false, so the donation button is
    // shown.
    val settings by settingsViewModel.settingsStateFlow.collectAsState()

    // Switches tab in one step: it records the index, closes any open search and navigates the
    // tabs host, so the title, the highlighted tab and the shown screen stay in agreement.
    fun selectTab(tab: MainContentTab) {
        selectedTab = tab.ordinal
        isSearchVisible = false
        tabsNavController.navigate(tab.destination) {
            // Pops every entry above the tabs graph before pushing, so switching Home, Songs,
            // Playlists, Home does not stack four entries; launchSingleTop keeps a second tap on
            // the current tab from pushing a copy of it.
            popUpTo(NavGraphs.tabs.route)
            launchSingleTop = true
        }
    }

    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            MainDrawer(
                hideDonationButtons = settings?.hideDonationButton ?: false,
                onItemClick = { item ->
                    // closed first, so that the drawer is closed when the user comes back
                    coroutineScope.launch {
                        // close() suspends until the drawer has finished closing, so the
                        // navigation below runs only after that.
                        drawerState.close()
                        // Home stays inside the tabs host through selectTab; every other item
                        // leaves the main screen through the outer navigator. A new MainDrawerItem
                        // entry needs a branch here to do anything.
                        when (item) {
                            MainDrawerItem.Home -> selectTab(MainContentTab.Home)
                            MainDrawerItem.Offline -> destinationsNavigator.navigate(OfflineSongsScreenDestination)
                            MainDrawerItem.Settings -> destinationsNavigator.navigate(SettingsScreenDestination)
                            MainDrawerItem.About -> destinationsNavigator.navigate(AboutScreenDestination)
                        }
                    }
                },
                onLogout = { authViewModel.logout() }
            )
        }
    ) {
        // With no current song the peek height is 0 dp, so the sheet is out of sight. Once a song
        // is set, the sheet peeks exactly one mini player height, and with no drag handle the mini
        // player is its visible top. In the top bar, an open search swaps the tab title for a
        // field bound to searchViewModel's query; otherwise the title is looked up by index, so
        // selectedTab 1 gives the Songs title.
        BottomSheetScaffold(
            scaffoldState = mainScaffoldState,
            sheetPeekHeight = if (currentSong != null) dimensionResource(R.dimen.miniPlayer_height) else 0.dp,
            sheetDragHandle = null,
            sheetContent = {
                Column(modifier = Modifier.fillMaxSize()) {
                    // A tap on the mini player expands the sheet to show the song detail below it;
                    // expand() suspends, which is why it runs in a coroutine.
                    MiniPlayer(mainViewModel, Modifier.clickable {
                        coroutineScope.launch { mainScaffoldState.bottomSheetState.expand() }
                    })
                    SongDetailScreen(mainScaffoldState, mainViewModel)
                }
            },
            topBar = {
                TopAppBar(
                    title = {
                        if (isSearchVisible) TextField(
                            value = searchViewModel.state.query,
                            onValueChange = searchViewModel::onQueryChange,
                            placeholder = { Text(stringResource(R.string.topBar_search_hint)) },
                            singleLine = true
                        ) else Text(stringResource(MainContentTab.entries[selectedTab].title))
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { coroutineScope.launch { drawerState.open() } },
                            content = ComposableSingletonsMainContentTopAppBarKt.menuIcon
                        )
                    },
                    actions = {
                        IconButton(
                            onClick = { destinationsNavigator.navigate(NotificationsScreenDestination) },
                            content = ComposableSingletonsMainContentTopAppBarKt.notificationsIcon
                        )
                        IconButton(
                            onClick = { isSearchVisible = !isSearchVisible },
                            content = ComposableSingletonsMainContentTopAppBarKt.searchIcon
                        )
                        IconButton(
                            onClick = { destinationsNavigator.navigate(QueueScreenDestination) },
                            content = ComposableSingletonsMainContentTopAppBarKt.queueIcon
                        )
                    }
                )
            },
        ) { padding ->
            Column(modifier = Modifier.padding(padding).fillMaxSize()) {
                // Tabs come from MainContentTab.entries in declaration order, so each tab's
                // ordinal matches the index TabRow is given.
                TabRow(selectedTabIndex = selectedTab) {
                    MainContentTab.entries.forEach { tab ->
                        Tab(
                            selected = selectedTab == tab.ordinal,
                            onClick = { selectTab(tab) },
                            text = { Text(stringResource(tab.title)) }
                        )
                    }
                }
                // weight(1f) gives the tab content all the height left below the tab row.
                Box(modifier = Modifier.weight(1f)) {
                    // the tabs' host stays composed under the search, so that its NavController keeps its graph
                    DestinationsNavHost(
                        navGraph = NavGraphs.tabs,
                        navController = tabsNavController,
                        modifier = if (isSearchVisible) Modifier.clearAndSetSemantics {} else Modifier,
                        dependenciesContainerBuilder = {
                            dependency(mainViewModel)
                            dependency(homeScreenViewModel)
                        }
                    )
                    // Box draws later children on top, so this surface covers the tab host while
                    // search is open; the host's semantics are cleared meanwhile, so accessibility
                    // services skip the hidden tab screen.
                    if (isSearchVisible) Surface(modifier = Modifier.fillMaxSize()) {
                        // Picking a playlist closes the search first, then opens the detail inside
                        // the tabs host without popUpTo, so back returns to the tab that was
                        // showing; selectedTab stays unchanged.
                        SearchResults(searchViewModel, mainViewModel) { playlist ->
                            isSearchVisible = false
                            tabsNavController.navigate(PlaylistDetailScreenDestination(playlist.id))
                        }
                    }
                }
            }
        }
    }
}
