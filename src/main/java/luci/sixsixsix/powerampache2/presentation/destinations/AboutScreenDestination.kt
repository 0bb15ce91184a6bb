/*
 * Makes the about screen reachable by navigation under a fixed route with no arguments, and
 * renders AboutScreen with this scope's navigator and a SettingsViewModel looked up by type.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel
import luci.sixsixsix.powerampache2.presentation.screens.settings.subscreens.AboutScreen

object AboutScreenDestination : DirectionDestination {

    /**
     * Calling the object yields itself as the Direction, since no arguments need filling in.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "about_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        AboutScreen(
            destinationsNavigator,
            dependenciesContainer.require<SettingsViewModel>(false)
        )
    }
}
