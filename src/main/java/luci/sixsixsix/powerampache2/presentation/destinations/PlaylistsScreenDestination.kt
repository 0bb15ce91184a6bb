/*
 * Defines a navigation target with no arguments that shows PlaylistsScreen, giving it only the
 * navigator.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.playlists.PlaylistsScreen

object PlaylistsScreenDestination: DirectionDestination {

    /**
     * Lets callers navigate with PlaylistsScreenDestination() directly.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "playlists_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PlaylistsScreen(
            destinationsNavigator = destinationsNavigator,
        )
    }
}
