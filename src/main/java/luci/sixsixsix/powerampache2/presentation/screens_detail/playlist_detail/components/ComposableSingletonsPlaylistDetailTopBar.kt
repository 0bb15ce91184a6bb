/*
 * Holds four icon lambdas as vals of a single object, so each lambda is built once and the same
 * instance is passed wherever it is used. Each one draws a Material icon with a fixed content
 * description, which accessibility services read aloud.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Sort
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Icon contents shared by the playlist detail top bar actions.
 */
object `ComposableSingletons$PlaylistDetailTopBarKt` {

    internal val editIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.EditNote,
            contentDescription = "edit playlist",
        )
    }

    /**
     * Icons.Default is the filled icon set, so this icon is drawn in a different style from the
     * outlined icons beside it.
     */
    internal val confirmDeleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "confirm delete selection",
        )
    }

    internal val cancelEditIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Cancel,
            contentDescription = "cancel edit playlist",
        )
    }

    /**
     * The AutoMirrored variant flips horizontally in right-to-left layouts, so the sort icon
     * follows the reading direction.
     */
    internal val sortIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.Sort,
            contentDescription = "sorting",
        )
    }
}
