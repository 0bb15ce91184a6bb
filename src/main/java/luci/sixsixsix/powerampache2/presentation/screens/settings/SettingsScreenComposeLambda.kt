/*
 * Packs every value the settings screen content needs into one object that Compose can run as a
 * composable lambda of type (Composer, Int) -> Unit. The constructor captures the user and server
 * data, the version text, the feature flags, the theme and quality, the buffer Int values, the
 * callbacks, the modifier, the content lambda and the trailing Int values. Every property is
 * read-only, so each instance holds one fixed snapshot of these arguments. Calling invoke is the
 * only path out: it hands that snapshot, plus the Composer and changed value from the caller, to
 * settingsContent. No state is kept between calls, so invoking the same instance twice passes
 * identical arguments both times.
 */
package luci.sixsixsix.powerampache2.presentation.screens.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.ServerInfo
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality
import luci.sixsixsix.powerampache2.domain.models.User

/**
 * SettingsScreen composable
 */
class SettingsScreenComposeLambda(
    val user: User,
    val serverInfo: ServerInfo,
    val versionInfo: String,
    val remoteLoggingEnabled: Boolean,
    val hideDonationButtons: Boolean,
    val isNormalizeVolumeEnabled: Boolean,
    val isMonoAudioEnabled: Boolean,
    val isSmartDownloadsEnabled: Boolean,
    val isAutoCheckUpdatesEnabled: Boolean,
    val isOfflineModeEnabled: Boolean,
    val isDownloadSdCard: Boolean,
    val theme: PowerAmpTheme,
    val quality: StreamingQuality,
    val backBuffer: Int,
    val minBuffer: Int,
    val maxBuffer: Int,
    val bufferForPlayback: Int,
    val bufferForPlaybackAfterRebuffer: Int,
    val isUseOkHttpPlayer: Boolean,
    val onSelectA: Function1<*, *>,
    val onSelectB: Function1<*, *>,
    val onSelectC: Function1<*, *>,
    val onSelectD: Function1<*, *>,
    val onSelectE: Function1<*, *>,
    val onSelectF: Function1<*, *>,
    val onSelectG: Function1<*, *>,
    val onSelectH: Function1<*, *>,
    val onSelectI: Function1<*, *>,
    val onSelectJ: Function1<*, *>,
    val onClickA: Function0<*>,
    val onClickB: Function0<*>,
    val onClickC: Function0<*>,
    val onClickD: Function0<*>,
    val onToggleA: Function1<*, *>,
    val onToggleB: Function1<*, *>,
    val onToggleC: Function1<*, *>,
    val onToggleD: Function1<*, *>,
    val onToggleE: Function1<*, *>,
    val onToggleF: Function1<*, *>,
    val onClickE: Function0<*>,
    val onClickF: Function0<*>,
    val modifier: Modifier,
    val content: Function2<*, *, *>,
    val intF: Int,
    val intG: Int,
    val intH: Int,
    val intI: Int,
    val intJ: Int,
    val intK: Int,
    val intL: Int,
) : Function2<Composer, Int, Unit> {
    // The Composer and the "changed" Int are not read here. They are only forwarded unchanged as
    // the last two arguments.
    override fun invoke(composer: Composer, changed: Int) {
        // The fifty captured properties go out in exactly their constructor order, with composer
        // and changed appended as arguments 51 and 52. settingsContent takes them by position, so
        // adding, removing or reordering a property means changing the constructor, this call and
        // the receiving parameter list together. The callbacks are star-projected function types,
        // so this class cannot call them with typed arguments and only passes them on.
        settingsContent(
            user,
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
            theme,
            quality,
            backBuffer,
            minBuffer,
            maxBuffer,
            bufferForPlayback,
            bufferForPlaybackAfterRebuffer,
            isUseOkHttpPlayer,
            onSelectA,
            onSelectB,
            onSelectC,
            onSelectD,
            onSelectE,
            onSelectF,
            onSelectG,
            onSelectH,
            onSelectI,
            onSelectJ,
            onClickA,
            onClickB,
            onClickC,
            onClickD,
            onToggleA,
            onToggleB,
            onToggleC,
            onToggleD,
            onToggleE,
            onToggleF,
            onClickE,
            onClickF,
            modifier,
            content,
            intF,
            intG,
            intH,
            intI,
            intJ,
            intK,
            intL,
            composer,
            changed,
        )
    }
}
