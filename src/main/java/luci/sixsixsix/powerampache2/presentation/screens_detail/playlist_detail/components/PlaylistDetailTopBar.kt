/*
 * Draws the playlist app bar: the title plus two actions chosen by isEditMode. Outside edit mode
 * the actions are edit and sort. In edit mode they are confirm delete and cancel. Each button only
 * calls back to the caller.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.playlist_detail.components

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/** The playlist's name; edit and sort, or in edit mode confirm delete and cancel. */
@Composable
fun PlaylistDetailTopBar(
    title: String,
    isEditMode: Boolean,
    onEditModeChange: (Boolean) -> Unit,
    onConfirmDelete: () -> Unit,
    onSortChange: () -> Unit,
) {
    TopAppBar(
        title = { Text(title) },
        actions = {
            if (isEditMode) {
                // Confirming does not itself leave edit mode here. That is left to the
                // onConfirmDelete handler.
                IconButton(onClick = onConfirmDelete, content = `ComposableSingletons$PlaylistDetailTopBarKt`.confirmDeleteIcon)
                IconButton(onClick = { onEditModeChange(false) }, content = `ComposableSingletons$PlaylistDetailTopBarKt`.cancelEditIcon)
            } else {
                IconButton(onClick = { onEditModeChange(true) }, content = `ComposableSingletons$PlaylistDetailTopBarKt`.editIcon)
                IconButton(onClick = onSortChange, content = `ComposableSingletons$PlaylistDetailTopBarKt`.sortIcon)
            }
        }
    )
}
