/*
 * Defines a navigation target with no arguments for the playback queue screen. Content requires a
 * MainViewModel from the destination's dependency container and passes it, along with the
 * navigator, to QueueScreen.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.queue.QueueScreen

object QueueScreenDestination: DirectionDestination {

    /**
     * Returns this object as the Direction, because the route takes no arguments.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "queue_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The MainViewModel must already be present in this container, since require is used to
        // fetch it.
        val dependenciesContainer = buildDependencies()
        QueueScreen(
            destinationsNavigator = destinationsNavigator,
            mainViewModel = dependenciesContainer.require<MainViewModel>()
        )
    }
}
