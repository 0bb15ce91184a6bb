/*
 * Describes the playlist detail destination, whose route carries one required string argument,
 * playlistId. invoke builds a Direction with the id in the route, argsFrom reads it back from a
 * Bundle or a SavedStateHandle, and Content shows the screen with the MainViewModel taken from the
 * nav dependencies.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel.MainViewModel
import luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail.PlaylistDetailScreen

object PlaylistDetailScreenDestination : TypedDestination<PlaylistDetailScreenDestination.NavArgs> {
    /**
     * Both invoke forms lead to the same route string.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.playlistId)

    /**
     * The string nav type serialises the id before it joins the route; for example, id 12 gives
     * playlist_detail_screen/12.
     */
    operator fun invoke(playlistId: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("playlistId", playlistId)}"
    )

    override val baseRoute = "playlist_detail_screen"

    /**
     * The placeholder name must match the argument declared below and the keys read in argsFrom.
     */
    override val route = "$baseRoute/{playlistId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("playlistId") { type = DestinationsStringNavType })

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // The view model reads the playlist id from the SavedStateHandle of this destination.
        PlaylistDetailScreen(
            destinationsNavigator = destinationsNavigator,
            mainViewModel = buildDependencies().require<MainViewModel>()
        )
    }

    /**
     * A missing id throws rather than opening the screen without one.
     */
    override fun argsFrom(bundle: Bundle?) = NavArgs(
        playlistId = DestinationsStringNavType.safeGet(bundle, "playlistId") ?: throw RuntimeException("'playlistId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle) = NavArgs(
        playlistId = DestinationsStringNavType.get(savedStateHandle, "playlistId") ?: throw RuntimeException("'playlistId' argument is mandatory, but was not present!"),
    )

    data class NavArgs(val playlistId: String)
}
