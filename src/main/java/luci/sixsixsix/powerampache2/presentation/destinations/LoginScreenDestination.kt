/*
 * Makes the login screen reachable by navigation under a fixed route; unlike the other screens
 * here it gets no navigator, only an AuthViewModel from the dependency container.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.AuthViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.screens.LoginScreen

object LoginScreenDestination : DirectionDestination {

    operator fun invoke(): Direction = this

    override val baseRoute = "login_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The container is built inline because it supplies just one value.
        LoginScreen(
            buildDependencies().require<AuthViewModel>(false)
        )
    }
}
