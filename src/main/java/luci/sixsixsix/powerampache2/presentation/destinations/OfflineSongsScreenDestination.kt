/*
 * Defines a navigation target with no arguments for the full offline songs screen. Content builds
 * the dependency container, requires a MainViewModel from it, and hands that and the navigator to
 * OfflineSongsScreen.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.offline.OfflineSongsScreen

object OfflineSongsScreenDestination: DirectionDestination {

    /**
     * The destination acts as its own Direction, because no arguments are needed.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "offline_songs_screen"

    /**
     * No argument placeholders are added, so the route equals baseRoute.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        OfflineSongsScreen(
            destinationsNavigator = destinationsNavigator,
            mainViewModel = dependenciesContainer.require<MainViewModel>()
        )
    }
}
