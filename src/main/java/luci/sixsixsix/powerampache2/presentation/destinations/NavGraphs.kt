/*
 * Declares the app's two navigation graphs: root holds the login, main content and top-level
 * screens and starts at login, while tabs holds the home tabs and the playlist detail and starts
 * at home.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

class NavGraph(
    override val route: String,
    override val startRoute: Route,
    destinations: List<DestinationSpec<*>>,
) : NavGraphSpec {
    /**
     * associateBy keeps only the last destination for a given route, so each destination needs its
     * own route.
     */
    override val destinationsByRoute = destinations.associateBy { it.route }
}

object NavGraphs {
    val root = NavGraph(
        route = "root",
        startRoute = LoginScreenDestination,
        destinations = listOf(
            LoginScreenDestination,
            MainContentScreenDestination,
            QueueScreenDestination,
            OfflineSongsScreenDestination,
            OfflineSongsMainContentDestination,
            SettingsScreenDestination,
            SettingsScreenContentDestination,
            AboutScreenDestination,
            DebugLogsScreenDestination,
            NotificationsScreenDestination,
        )
    )

    /** The tabs of the main content. */
    val tabs = NavGraph(
        route = "tabs",
        startRoute = HomeScreenDestination,
        destinations = listOf(
            HomeScreenDestination,
            SongsListScreenDestination,
            PlaylistsScreenDestination,
            PlaylistDetailScreenDestination,
        )
    )
}
