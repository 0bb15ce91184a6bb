package plugin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import java.io.File

/**
 * Stand-in for the lyrics plugin, another app the music app asks for lyrics through its content
 * provider. It looks the song up by title and artist in stubs/plugin/lyrics.tsv
 * (title, artist, lyrics with \n for new lines).
 */
class LyricsPluginProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ) = MatrixCursor(arrayOf("lyrics")).apply {
        val (title, artist) = selectionArgs ?: return@apply
        File("stubs/plugin/lyrics.tsv").readLines().drop(1).map { it.split('\t') }
            .firstOrNull { it[0] == title && it[1] == artist }
            ?.let { addRow(arrayOf(it[2].replace("\\n", "\n"))) }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
