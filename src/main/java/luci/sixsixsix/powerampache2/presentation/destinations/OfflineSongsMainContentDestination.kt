/*
 * Defines a navigation target with no arguments that shows the offline songs main content. It
 * takes a MainViewModel from the dependency container built for this destination and passes it,
 * with the navigator, into OfflineSongsMainContent.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.offline.OfflineSongsMainContent

object OfflineSongsMainContentDestination: DirectionDestination {

    /**
     * Returns the object itself, so a call such as OfflineSongsMainContentDestination() yields the
     * Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "offline_songs_main_content"

    /**
     * The route is the bare base route, since no arguments are added to it.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        OfflineSongsMainContent(
            destinationsNavigator = destinationsNavigator,
            mainViewModel = dependenciesContainer.require<MainViewModel>()
        )
    }
}
