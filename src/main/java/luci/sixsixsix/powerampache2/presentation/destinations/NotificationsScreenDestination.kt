/*
 * Makes the notifications screen reachable by navigation under a fixed route and renders
 * NotificationsScreen with only this scope's navigator, so no dependency container is built.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.notifications.NotificationsScreen

object NotificationsScreenDestination : DirectionDestination {

    /**
     * Returns the object itself as the navigation target, as no arguments are needed.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "notifications_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        NotificationsScreen(
            destinationsNavigator,
        )
    }
}
