/*
 * Makes the main content screen reachable by navigation under a fixed route and renders
 * MainContentScreen, passing this scope's navigator plus three view models pulled from one
 * dependency container: MainViewModel, AuthViewModel and SettingsViewModel.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.AuthViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.MainContentScreen
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel

object MainContentScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "main_content_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // One container is built and reused, so all three require calls look up from the same set
        // of dependencies.
        val dependenciesContainer = buildDependencies()
        MainContentScreen(
            destinationsNavigator,
            dependenciesContainer.require<MainViewModel>(false),
            dependenciesContainer.require<AuthViewModel>(false),
            dependenciesContainer.require<SettingsViewModel>(false),
        )
    }
}
