/*
 * Defines a navigation target with no arguments for the songs list. Content builds the dependency
 * container, requires a MainViewModel from it, and gives that and the navigator to
 * SongsListScreen.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.songs.SongsListScreen

object SongsListScreenDestination: DirectionDestination {

    /**
     * Callers navigate with SongsListScreenDestination(), which returns the object itself.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "songs_list_screen"

    /**
     * The route has no argument segments, so it is just baseRoute.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        SongsListScreen(
            destinationsNavigator = destinationsNavigator,
            mainViewModel = dependenciesContainer.require<MainViewModel>()
        )
    }
}
