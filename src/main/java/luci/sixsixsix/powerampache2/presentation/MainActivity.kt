/*
 * Gets three view models from the application graph's factory, asks for the music controller, then
 * composes the themed content. The theme follows the settings flow, and the auth state picks
 * between drawing nothing, the login screen and the main content. Every destination gets the same
 * three view models as nav dependencies, along with settings callbacks that can open the debug
 * logs screen.
 */
package luci.sixsixsix.powerampache2.presentation

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import luci.sixsixsix.powerampache2.MusicApplication
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.presentation.destinations.DebugLogsScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.LoginScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.MainContentScreenDestination
import luci.sixsixsix.powerampache2.presentation.destinations.NavGraphs
import luci.sixsixsix.powerampache2.presentation.screens.main.AuthViewModel
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsCallbacks
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsViewModel
import luci.sixsixsix.powerampache2.ui.theme.AppTheme

class MainActivity : ComponentActivity() {
    /**
     * Lazy so that application is read only after the activity is attached.
     */
    private val graph by lazy { (application as MusicApplication).graph }
    /**
     * All three come from the graph's one factory and are scoped to this activity, so every
     * destination below gets these same instances.
     */
    private val authViewModel: AuthViewModel by viewModels { graph.viewModelFactory }
    private val mainViewModel: MainViewModel by viewModels { graph.viewModelFactory }
    private val settingsViewModel: SettingsViewModel by viewModels { graph.viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks the graph for the music controller before any content is set; the returned value is
        // not kept.
        graph.musicControllerProvider.get()
        setContent {
            val settings by settingsViewModel.settingsStateFlow.collectAsState()
            // The system theme is used until the settings flow emits a value.
            AppTheme(settings?.theme ?: PowerAmpTheme.SYSTEM) {
                Surface(modifier = Modifier.fillMaxSize()) {
                    val state = authViewModel.state
                    // Nothing is drawn while the auth state is loading, which lasts until the
                    // session flow first emits.
                    if (!state.isLoading) {
                        // the login screen without a session, the main content with one
                        val isLoggedIn = state.session != null
                        // When the login state flips, key discards the nav host and its back stack
                        // and builds a fresh one, so the new start route takes effect.
                        key(isLoggedIn) {
                            DestinationsNavHost(
                                navGraph = NavGraphs.root,
                                startRoute = if (isLoggedIn) MainContentScreenDestination
                                    else LoginScreenDestination,
                                dependenciesContainerBuilder = {
                                    dependency(authViewModel)
                                    dependency(mainViewModel)
                                    dependency(settingsViewModel)
                                    SettingsCallbacks(settingsViewModel, this@MainActivity) {
                                        destinationsNavigator.navigate(DebugLogsScreenDestination)
                                    }.provideTo(this)
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
