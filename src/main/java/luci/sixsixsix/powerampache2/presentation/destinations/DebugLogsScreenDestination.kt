/*
 * Makes the debug logs screen reachable by navigation under a fixed route, and renders
 * DebugLogsScreen with this scope's navigator and a SettingsViewModel from the container that
 * buildDependencies returns.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel
import luci.sixsixsix.powerampache2.presentation.screens.settings.subscreens.DebugLogsScreen

object DebugLogsScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "debug_logs_screen"

    /**
     * The route is just baseRoute because this destination takes no navigation arguments to
     * append.
     */
    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val dependenciesContainer = buildDependencies()
        DebugLogsScreen(
            destinationsNavigator,
            dependenciesContainer.require<SettingsViewModel>(false)
        )
    }
}
