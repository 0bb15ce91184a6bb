/*
 * Defines the navigation destination for the settings screen. The route carries 17 required values
 * as path segments and the two nullable models, user and server info, as query parameters. Callers
 * build a Direction through invoke, which serializes each value in the same order as the
 * placeholders in route. The library then rebuilds a NavArgs from a Bundle or SavedStateHandle
 * through argsFrom, looking each value up by the names declared in arguments. Content takes those
 * values apart and passes them, with callbacks pulled from the dependency container, to
 * SettingsScreenContent, so placeholder names, argument names, lookup keys and parameter order
 * must all be kept in step.
 */
package luci.sixsixsix.powerampache2.presentation.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.ServerInfo
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality
import luci.sixsixsix.powerampache2.domain.models.User
import luci.sixsixsix.powerampache2.presentation.navtype.powerAmpThemeNavType
import luci.sixsixsix.powerampache2.presentation.navtype.serverInfoNavType
import luci.sixsixsix.powerampache2.presentation.navtype.streamingQualityNavType
import luci.sixsixsix.powerampache2.presentation.navtype.userNavType
import luci.sixsixsix.powerampache2.presentation.screens.settings.SettingsScreenContent

/**
 * A singleton typed on NavArgs, so one instance serves both building a route and reading arguments
 * back for this screen.
 */
object SettingsScreenContentDestination : TypedDestination<SettingsScreenContentDestination.NavArgs> {

    /**
     * Forwards every NavArgs field by position to the operator overload below. Most of the values
     * are Booleans or Ints, so swapping two of them here would still compile but would send each
     * value to the other's slot. Keep this list in the same order as the parameters of the
     * operator invoke.
     */
    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(
            userState,
            serverInfo,
            versionInfo,
            remoteLoggingEnabled,
            hideDonationButtons,
            isNormalizeVolumeEnabled,
            isMonoAudioEnabled,
            isSmartDownloadsEnabled,
            isAutoCheckUpdatesEnabled,
            isOfflineModeEnabled,
            isDownloadSdCard,
            powerAmpTheme,
            streamingQuality,
            backBuffer,
            minBuffer,
            maxBuffer,
            bufferForPlayback,
            bufferForPlaybackAfterRebuffer,
            isUseOkHttpPlayer
        )
    }

    /**
     * Builds the concrete route string. Each value is serialized by its nav type and placed at the
     * segment that matches its placeholder in route: versionInfo first, then eight Booleans,
     * theme, quality, five Ints and the OkHttp flag, 17 path segments in all. The two nullable
     * models go last as the query parameters userState and serverInfo. Only the String serializer
     * is also given the argument name.
     */
    operator fun invoke(
        userState: User?,
        serverInfo: ServerInfo?,
        versionInfo: String,
        remoteLoggingEnabled: Boolean,
        hideDonationButtons: Boolean,
        isNormalizeVolumeEnabled: Boolean,
        isMonoAudioEnabled: Boolean,
        isSmartDownloadsEnabled: Boolean,
        isAutoCheckUpdatesEnabled: Boolean,
        isOfflineModeEnabled: Boolean,
        isDownloadSdCard: Boolean,
        powerAmpTheme: PowerAmpTheme,
        streamingQuality: StreamingQuality,
        backBuffer: Int,
        minBuffer: Int,
        maxBuffer: Int,
        bufferForPlayback: Int,
        bufferForPlaybackAfterRebuffer: Int,
        isUseOkHttpPlayer: Boolean
    ): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("versionInfo", versionInfo)}" +
                "/${DestinationsBooleanNavType.serializeValue(remoteLoggingEnabled)}" +
                "/${DestinationsBooleanNavType.serializeValue(hideDonationButtons)}" +
                "/${DestinationsBooleanNavType.serializeValue(isNormalizeVolumeEnabled)}" +
                "/${DestinationsBooleanNavType.serializeValue(isMonoAudioEnabled)}" +
                "/${DestinationsBooleanNavType.serializeValue(isSmartDownloadsEnabled)}" +
                "/${DestinationsBooleanNavType.serializeValue(isAutoCheckUpdatesEnabled)}" +
                "/${DestinationsBooleanNavType.serializeValue(isOfflineModeEnabled)}" +
                "/${DestinationsBooleanNavType.serializeValue(isDownloadSdCard)}" +
                "/${powerAmpThemeNavType.serializeValue(powerAmpTheme)}" +
                "/${streamingQualityNavType.serializeValue(streamingQuality)}" +
                "/${DestinationsIntNavType.serializeValue(backBuffer)}" +
                "/${DestinationsIntNavType.serializeValue(minBuffer)}" +
                "/${DestinationsIntNavType.serializeValue(maxBuffer)}" +
                "/${DestinationsIntNavType.serializeValue(bufferForPlayback)}" +
                "/${DestinationsIntNavType.serializeValue(bufferForPlaybackAfterRebuffer)}" +
                "/${DestinationsBooleanNavType.serializeValue(isUseOkHttpPlayer)}" +
                "?userState=${userNavType.serializeValue(userState)}" +
                "&serverInfo=${serverInfoNavType.serializeValue(serverInfo)}"
    )

    /**
     * Shared prefix of both the template in route and the concrete path built by invoke, so
     * renaming it here changes both at once.
     */
    override val baseRoute: String = "settings_screen_content"

    /**
     * Template the navigation graph matches against. Each brace name must equal a navArgument name
     * in arguments and a key read in argsFrom. The path segment order must equal the order used by
     * invoke, otherwise values would be parsed into the wrong arguments.
     */
    override val route: String =
        "$baseRoute/{versionInfo}" +
                "/{remoteLoggingEnabled}" +
                "/{hideDonationButtons}" +
                "/{isNormalizeVolumeEnabled}" +
                "/{isMonoAudioEnabled}" +
                "/{isSmartDownloadsEnabled}" +
                "/{isAutoCheckUpdatesEnabled}" +
                "/{isOfflineModeEnabled}" +
                "/{isDownloadSdCard}" +
                "/{powerAmpTheme}" +
                "/{streamingQuality}" +
                "/{backBuffer}" +
                "/{minBuffer}" +
                "/{maxBuffer}" +
                "/{bufferForPlayback}" +
                "/{bufferForPlaybackAfterRebuffer}" +
                "/{isUseOkHttpPlayer}" +
                "?userState={userState}" +
                "&serverInfo={serverInfo}"

    /**
     * Declared with a getter, so a new list is built on each access. The list order does not have
     * to follow the route, because arguments are matched by name, but every placeholder in route
     * needs an entry here with a type that can parse its segment.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("userState") {
                // Project nav type for the User model, used both to serialize it in invoke and to
                // read it back in argsFrom.
                type = userNavType
                // Marked nullable because a null user is a valid state and this value travels in
                // the query string. argsFrom then yields null rather than throwing.
                nullable = true
            },
            navArgument("serverInfo") {
                // Nav type for ServerInfo, paired with its serializeValue call in invoke.
                type = serverInfoNavType
                // Nullable for the same reason as userState. It is the second of only two
                // arguments that may be missing.
                nullable = true
            },
            navArgument("versionInfo") {
                // Plain String path argument. It has no nullable flag, so argsFrom treats its
                // absence as an error.
                type = DestinationsStringNavType
            },
            navArgument("remoteLoggingEnabled") {
                // All the Boolean flags below share this type. Each one is a required path
                // segment, so none of them can be left out of a Direction.
                type = DestinationsBooleanNavType
            },
            navArgument("hideDonationButtons") {
                type = DestinationsBooleanNavType
            },
            navArgument("isNormalizeVolumeEnabled") {
                type = DestinationsBooleanNavType
            },
            navArgument("isMonoAudioEnabled") {
                type = DestinationsBooleanNavType
            },
            navArgument("isSmartDownloadsEnabled") {
                type = DestinationsBooleanNavType
            },
            navArgument("isAutoCheckUpdatesEnabled") {
                type = DestinationsBooleanNavType
            },
            navArgument("isOfflineModeEnabled") {
                type = DestinationsBooleanNavType
            },
            navArgument("isDownloadSdCard") {
                type = DestinationsBooleanNavType
            },
            navArgument("powerAmpTheme") {
                // Project nav type for the theme model. Changing how it serializes must be
                // mirrored by how it parses, because invoke and argsFrom both go through this same
                // object.
                type = powerAmpThemeNavType
            },
            navArgument("streamingQuality") {
                // Project nav type for the streaming quality model, used symmetrically by invoke
                // and argsFrom like the theme type above.
                type = streamingQualityNavType
            },
            navArgument("backBuffer") {
                // The five buffer values are plain Ints passed through unchanged. No range or
                // ordering check, such as min not exceeding max, is made anywhere in this
                // destination.
                type = DestinationsIntNavType
            },
            navArgument("minBuffer") {
                type = DestinationsIntNavType
            },
            navArgument("maxBuffer") {
                type = DestinationsIntNavType
            },
            navArgument("bufferForPlayback") {
                type = DestinationsIntNavType
            },
            navArgument("bufferForPlaybackAfterRebuffer") {
                type = DestinationsIntNavType
            },
            navArgument("isUseOkHttpPlayer") {
                // Last path segment in route, so it must stay last in invoke as well.
                type = DestinationsBooleanNavType
            }
        )

    /**
     * Runs when the destination is shown. It reads the already-parsed navArgs from the
     * DestinationScope, not from the raw route.
     */
    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Collects whatever objects were supplied for this destination. Each require() call below
        // draws from this container.
        val dependencyContainer = buildDependencies()
        // Positional destructuring through NavArgs' componentN functions. The local names do not
        // bind to fields, so reordering the data class properties would silently shift values
        // between variables of the same type.
        val (
            userState,
            serverInfo,
            versionInfo,
            remoteLoggingEnabled,
            hideDonationButtons,
            isNormalizeVolumeEnabled,
            isMonoAudioEnabled,
            isSmartDownloadsEnabled,
            isAutoCheckUpdatesEnabled,
            isOfflineModeEnabled,
            isDownloadSdCard,
            powerAmpTheme,
            streamingQuality,
            backBuffer,
            minBuffer,
            maxBuffer,
            bufferForPlayback,
            bufferForPlaybackAfterRebuffer,
            isUseOkHttpPlayer
        ) = navArgs
        // The screen's callbacks are taken from the destination's dependencies
        SettingsScreenContent(
            userState,
            serverInfo,
            versionInfo,
            remoteLoggingEnabled,
            hideDonationButtons,
            isNormalizeVolumeEnabled,
            isMonoAudioEnabled,
            isSmartDownloadsEnabled,
            isAutoCheckUpdatesEnabled,
            isOfflineModeEnabled,
            isDownloadSdCard,
            powerAmpTheme,
            streamingQuality,
            backBuffer,
            minBuffer,
            maxBuffer,
            bufferForPlayback,
            bufferForPlaybackAfterRebuffer,
            isUseOkHttpPlayer,
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require(),
            dependencyContainer.require()
        )
    }

    /**
     * Rebuilds NavArgs from a Bundle, which may be null. userState and serverInfo keep whatever
     * safeGet returns, null included. Every other key is mandatory, and a missing value stops
     * construction with a RuntimeException that names the argument. The keys must match the names
     * in arguments and route.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            userState = userNavType.safeGet(bundle, "userState"),
            serverInfo = serverInfoNavType.safeGet(bundle, "serverInfo"),
            versionInfo = DestinationsStringNavType.safeGet(bundle, "versionInfo") ?: throw RuntimeException("'versionInfo' argument is mandatory, but was not present!"),
            remoteLoggingEnabled = DestinationsBooleanNavType.safeGet(bundle, "remoteLoggingEnabled") ?: throw RuntimeException("'remoteLoggingEnabled' argument is mandatory, but was not present!"),
            hideDonationButtons = DestinationsBooleanNavType.safeGet(bundle, "hideDonationButtons") ?: throw RuntimeException("'hideDonationButtons' argument is mandatory, but was not present!"),
            isNormalizeVolumeEnabled = DestinationsBooleanNavType.safeGet(bundle, "isNormalizeVolumeEnabled") ?: throw RuntimeException("'isNormalizeVolumeEnabled' argument is mandatory, but was not present!"),
            isMonoAudioEnabled = DestinationsBooleanNavType.safeGet(bundle, "isMonoAudioEnabled") ?: throw RuntimeException("'isMonoAudioEnabled' argument is mandatory, but was not present!"),
            isSmartDownloadsEnabled = DestinationsBooleanNavType.safeGet(bundle, "isSmartDownloadsEnabled") ?: throw RuntimeException("'isSmartDownloadsEnabled' argument is mandatory, but was not present!"),
            isAutoCheckUpdatesEnabled = DestinationsBooleanNavType.safeGet(bundle, "isAutoCheckUpdatesEnabled") ?: throw RuntimeException("'isAutoCheckUpdatesEnabled' argument is mandatory, but was not present!"),
            isOfflineModeEnabled = DestinationsBooleanNavType.safeGet(bundle, "isOfflineModeEnabled") ?: throw RuntimeException("'isOfflineModeEnabled' argument is mandatory, but was not present!"),
            isDownloadSdCard = DestinationsBooleanNavType.safeGet(bundle, "isDownloadSdCard") ?: throw RuntimeException("'isDownloadSdCard' argument is mandatory, but was not present!"),
            powerAmpTheme = powerAmpThemeNavType.safeGet(bundle, "powerAmpTheme") ?: throw RuntimeException("'powerAmpTheme' argument is mandatory, but was not present!"),
            streamingQuality = streamingQualityNavType.safeGet(bundle, "streamingQuality") ?: throw RuntimeException("'streamingQuality' argument is mandatory, but was not present!"),
            backBuffer = DestinationsIntNavType.safeGet(bundle, "backBuffer") ?: throw RuntimeException("'backBuffer' argument is mandatory, but was not present!"),
            minBuffer = DestinationsIntNavType.safeGet(bundle, "minBuffer") ?: throw RuntimeException("'minBuffer' argument is mandatory, but was not present!"),
            maxBuffer = DestinationsIntNavType.safeGet(bundle, "maxBuffer") ?: throw RuntimeException("'maxBuffer' argument is mandatory, but was not present!"),
            bufferForPlayback = DestinationsIntNavType.safeGet(bundle, "bufferForPlayback") ?: throw RuntimeException("'bufferForPlayback' argument is mandatory, but was not present!"),
            bufferForPlaybackAfterRebuffer = DestinationsIntNavType.safeGet(bundle, "bufferForPlaybackAfterRebuffer") ?: throw RuntimeException("'bufferForPlaybackAfterRebuffer' argument is mandatory, but was not present!"),
            isUseOkHttpPlayer = DestinationsBooleanNavType.safeGet(bundle, "isUseOkHttpPlayer") ?: throw RuntimeException("'isUseOkHttpPlayer' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Same reconstruction as the Bundle version, but read from a SavedStateHandle. The two
     * overloads must list the same keys with the same nullability, or the two ways of getting
     * arguments would disagree.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            userState = userNavType.get(savedStateHandle, "userState"),
            serverInfo = serverInfoNavType.get(savedStateHandle, "serverInfo"),
            versionInfo = DestinationsStringNavType.get(savedStateHandle, "versionInfo") ?: throw RuntimeException("'versionInfo' argument is mandatory, but was not present!"),
            remoteLoggingEnabled = DestinationsBooleanNavType.get(savedStateHandle, "remoteLoggingEnabled") ?: throw RuntimeException("'remoteLoggingEnabled' argument is mandatory, but was not present!"),
            hideDonationButtons = DestinationsBooleanNavType.get(savedStateHandle, "hideDonationButtons") ?: throw RuntimeException("'hideDonationButtons' argument is mandatory, but was not present!"),
            isNormalizeVolumeEnabled = DestinationsBooleanNavType.get(savedStateHandle, "isNormalizeVolumeEnabled") ?: throw RuntimeException("'isNormalizeVolumeEnabled' argument is mandatory, but was not present!"),
            isMonoAudioEnabled = DestinationsBooleanNavType.get(savedStateHandle, "isMonoAudioEnabled") ?: throw RuntimeException("'isMonoAudioEnabled' argument is mandatory, but was not present!"),
            isSmartDownloadsEnabled = DestinationsBooleanNavType.get(savedStateHandle, "isSmartDownloadsEnabled") ?: throw RuntimeException("'isSmartDownloadsEnabled' argument is mandatory, but was not present!"),
            isAutoCheckUpdatesEnabled = DestinationsBooleanNavType.get(savedStateHandle, "isAutoCheckUpdatesEnabled") ?: throw RuntimeException("'isAutoCheckUpdatesEnabled' argument is mandatory, but was not present!"),
            isOfflineModeEnabled = DestinationsBooleanNavType.get(savedStateHandle, "isOfflineModeEnabled") ?: throw RuntimeException("'isOfflineModeEnabled' argument is mandatory, but was not present!"),
            isDownloadSdCard = DestinationsBooleanNavType.get(savedStateHandle, "isDownloadSdCard") ?: throw RuntimeException("'isDownloadSdCard' argument is mandatory, but was not present!"),
            powerAmpTheme = powerAmpThemeNavType.get(savedStateHandle, "powerAmpTheme") ?: throw RuntimeException("'powerAmpTheme' argument is mandatory, but was not present!"),
            streamingQuality = streamingQualityNavType.get(savedStateHandle, "streamingQuality") ?: throw RuntimeException("'streamingQuality' argument is mandatory, but was not present!"),
            backBuffer = DestinationsIntNavType.get(savedStateHandle, "backBuffer") ?: throw RuntimeException("'backBuffer' argument is mandatory, but was not present!"),
            minBuffer = DestinationsIntNavType.get(savedStateHandle, "minBuffer") ?: throw RuntimeException("'minBuffer' argument is mandatory, but was not present!"),
            maxBuffer = DestinationsIntNavType.get(savedStateHandle, "maxBuffer") ?: throw RuntimeException("'maxBuffer' argument is mandatory, but was not present!"),
            bufferForPlayback = DestinationsIntNavType.get(savedStateHandle, "bufferForPlayback") ?: throw RuntimeException("'bufferForPlayback' argument is mandatory, but was not present!"),
            bufferForPlaybackAfterRebuffer = DestinationsIntNavType.get(savedStateHandle, "bufferForPlaybackAfterRebuffer") ?: throw RuntimeException("'bufferForPlaybackAfterRebuffer' argument is mandatory, but was not present!"),
            isUseOkHttpPlayer = DestinationsBooleanNavType.get(savedStateHandle, "isUseOkHttpPlayer") ?: throw RuntimeException("'isUseOkHttpPlayer' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Holds every argument of the screen in one value. The declaration order sets the component
     * order used by the destructuring in Content. The two models are the only nullable fields,
     * matching the only two nullable nav arguments.
     */
    data class NavArgs(
        val userState: User?,
        val serverInfo: ServerInfo?,
        val versionInfo: String,
        val remoteLoggingEnabled: Boolean,
        val hideDonationButtons: Boolean,
        val isNormalizeVolumeEnabled: Boolean,
        val isMonoAudioEnabled: Boolean,
        val isSmartDownloadsEnabled: Boolean,
        val isAutoCheckUpdatesEnabled: Boolean,
        val isOfflineModeEnabled: Boolean,
        val isDownloadSdCard: Boolean,
        val powerAmpTheme: PowerAmpTheme,
        val streamingQuality: StreamingQuality,
        val backBuffer: Int,
        val minBuffer: Int,
        val maxBuffer: Int,
        val bufferForPlayback: Int,
        val bufferForPlaybackAfterRebuffer: Int,
        val isUseOkHttpPlayer: Boolean,
    )
}
