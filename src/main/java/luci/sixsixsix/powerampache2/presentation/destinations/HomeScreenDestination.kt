/*
 * Makes the home screen reachable by navigation under a fixed, argument-free route and renders
 * HomeScreen with this scope's navigator and a HomeScreenViewModel.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.home.HomeScreen
import luci.sixsixsix.powerampache2.presentation.screens.home.HomeScreenViewModel

object HomeScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "home_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        // require looks up the view model by type, so the container must already hold a
        // HomeScreenViewModel for this screen to get one.
        HomeScreen(
            destinationsNavigator,
            dependenciesContainer.require<HomeScreenViewModel>(false)
        )
    }
}
