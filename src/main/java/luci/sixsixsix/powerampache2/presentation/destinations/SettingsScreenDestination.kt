/*
 * Defines a navigation target with no arguments for the settings screen. Unlike the song screens,
 * it requires a SettingsViewModel rather than a MainViewModel from the dependency container and
 * passes it with the navigator to SettingsScreen.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsScreen
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel

object SettingsScreenDestination: DirectionDestination {

    /**
     * Invoking the object returns it as the Direction to navigate to.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "settings_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The SettingsViewModel must be available from this container, since require is used to
        // fetch it.
        val dependenciesContainer = buildDependencies()
        SettingsScreen(
            destinationsNavigator = destinationsNavigator,
            settingsViewModel = dependenciesContainer.require<SettingsViewModel>()
        )
    }
}
