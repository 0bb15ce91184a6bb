/*
 * Checks that a database file left at any schema version from 73 to 82 opens through
 * MusicDatabase.build with its rows kept and its new columns filled. createAt writes a fresh
 * SQLite file at the wanted version from the version-73 tables and rows, plus the listed
 * migrations up to that version. The app's builder then has to migrate the rest of the way. After
 * that, the test reads back the session, the settings, the downloaded song and the album count.
 */
package luci.sixsixsix.powerampache2.data.local

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MigrationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Listed in ascending order, which createAt keeps when it filters, so each migration runs on
     * the schema that the one before it left.
     */
    private val migrations = listOf(
        MusicDatabase_AutoMigration_73_74_Impl(), MusicDatabase_AutoMigration_74_75_Impl(),
        MusicDatabase_AutoMigration_75_76_Impl(), MusicDatabase_AutoMigration_76_77_Impl(),
        MusicDatabase_AutoMigration_77_78_Impl(), MusicDatabase_AutoMigration_78_79_Impl(),
        MusicDatabase_AutoMigration_79_80_Impl(), MusicDatabase_AutoMigration_80_81_Impl(),
        MusicDatabase_AutoMigration_81_82_Impl(), MusicDatabase_AutoMigration_82_83_Impl(),
    )

    /** The tables as version 73 had them, with one row each. */
    private val schema73 = listOf(
        "CREATE TABLE SessionEntity (primaryKey TEXT NOT NULL, auth TEXT NOT NULL, sessionExpire TEXT NOT NULL, api TEXT NOT NULL, `update` TEXT NOT NULL, `add` TEXT NOT NULL, clean TEXT NOT NULL, songs INTEGER NOT NULL, albums INTEGER NOT NULL, artists INTEGER NOT NULL, playlists INTEGER NOT NULL, PRIMARY KEY(primaryKey))",
        "CREATE TABLE CredentialsEntity (primaryKey TEXT NOT NULL, username TEXT NOT NULL, password TEXT NOT NULL, serverUrl TEXT NOT NULL, authToken TEXT NOT NULL, PRIMARY KEY(primaryKey))",
        "CREATE TABLE UserEntity (id TEXT NOT NULL, username TEXT NOT NULL, email TEXT NOT NULL, access INTEGER NOT NULL, streamToken TEXT, fullNamePublic INTEGER NOT NULL, fullName TEXT, disabled INTEGER NOT NULL, createDate INTEGER NOT NULL, lastSeen INTEGER NOT NULL, website TEXT NOT NULL, state TEXT NOT NULL, city TEXT NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE LocalSettingsEntity (username TEXT NOT NULL, theme TEXT NOT NULL, PRIMARY KEY(username))",
        "CREATE TABLE AlbumEntity (id TEXT NOT NULL, name TEXT NOT NULL, artistId TEXT NOT NULL, artistName TEXT NOT NULL, songCount INTEGER NOT NULL, year INTEGER NOT NULL, time INTEGER NOT NULL, artUrl TEXT NOT NULL, flag INTEGER NOT NULL, rating INTEGER NOT NULL, averageRating REAL NOT NULL, recentIndex INTEGER NOT NULL, newestIndex INTEGER NOT NULL, frequentIndex INTEGER NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE SongEntity (mediaId TEXT NOT NULL, title TEXT NOT NULL, albumId TEXT NOT NULL, albumName TEXT NOT NULL, artistId TEXT NOT NULL, artistName TEXT NOT NULL, track INTEGER NOT NULL, time INTEGER NOT NULL, year INTEGER NOT NULL, bitrate INTEGER NOT NULL, mime TEXT, songUrl TEXT NOT NULL, imageUrl TEXT NOT NULL, flag INTEGER NOT NULL, rating INTEGER NOT NULL, playCount INTEGER NOT NULL, lyrics TEXT NOT NULL, PRIMARY KEY(mediaId))",
        "CREATE TABLE ArtistEntity (id TEXT NOT NULL, name TEXT NOT NULL, albumCount INTEGER NOT NULL, songCount INTEGER NOT NULL, genre TEXT NOT NULL, artUrl TEXT NOT NULL, flag INTEGER NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE PlaylistEntity (id TEXT NOT NULL, name TEXT NOT NULL, owner TEXT NOT NULL, items INTEGER NOT NULL, type TEXT NOT NULL, artUrl TEXT NOT NULL, flag INTEGER NOT NULL, rating INTEGER NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE DownloadedSongEntity (mediaId TEXT NOT NULL, title TEXT NOT NULL, albumId TEXT NOT NULL, albumName TEXT NOT NULL, artistId TEXT NOT NULL, artistName TEXT NOT NULL, songUri TEXT NOT NULL, time INTEGER NOT NULL, mime TEXT, imageUrl TEXT NOT NULL, owner TEXT NOT NULL, PRIMARY KEY(mediaId))",
        "INSERT INTO SessionEntity VALUES ('power-session-key', 'token', '2099-01-01T00:00:00+00:00', '6', '', '', '', 1, 2, 3, 4)",
        "INSERT INTO CredentialsEntity VALUES ('power-credentials-key', 'demo', 'pw', 'http://host', '')",
        "INSERT INTO LocalSettingsEntity VALUES ('demo', 'dark')",
        "INSERT INTO AlbumEntity VALUES ('a1', 'Album', 'r1', 'Artist', 1, 2020, 60, '', 1, 5, 4.5, 0, -1, -1)",
        "INSERT INTO DownloadedSongEntity VALUES ('s1', 'Song', 'a1', 'Album', 'r1', 'Artist', '/f', 60, NULL, '', 'demo')",
    )

    @Test
    fun everyVersionFrom73OpensAt83WithItsRows() = (73..82).forEach { version ->
        context.deleteDatabase(MusicDatabase.NAME)
        // Closed before Room opens the same file. At 73 no migration has run, so build has to
        // apply all ten.
        createAt(version).close()
        val db = MusicDatabase.build(context)
        runBlocking {
            // 'token' is the auth column of the one SessionEntity row inserted by schema73.
            assertEquals("token", db.dao.getSessionFlow().first()?.auth)
            val settings = db.dao.settingsFlow("demo").first()!!
            // The theme keeps its stored 'dark'. streamingQuality is absent from the 73 table, so
            // its 320 must come from the migrations.
            assertEquals("dark" to 320, settings.theme to settings.streamingQuality)
        }
        // multiUserId and flag are not in the 73 DownloadedSongEntity, so the one row must get ''
        // and 0 from the migrations.
        db.query("SELECT multiUserId, flag FROM DownloadedSongEntity", null).use {
            it.moveToFirst()
            assertEquals("" to 0, it.getString(0) to it.getInt(1))
        }
        db.query("SELECT COUNT(*) FROM AlbumEntity", null).use {
            it.moveToFirst()
            // The version in the message shows which starting point lost the album row.
            assertEquals("version $version", 1, it.getInt(0))
        }
        // Closed so that the next round starts with no connection open on the file it deletes.
        db.close()
    }

    /** A database file at [version]: the 73 schema and rows, then the migrations up to it. */
    private fun createAt(version: Int): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(MusicDatabase.NAME)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    // Runs only for a new file, which the delete in the test ensures. Afterwards
                    // the helper records the callback's version in the file, and build reads it to
                    // choose the remaining migrations.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        schema73.forEach(db::execSQL)
                        // For version 75 this keeps 73_74 and 74_75; for 73 it keeps none.
                        migrations.filter { it.endVersion <= version }.forEach { it.migrate(db) }
                    }
                    // Left empty because the file is always new here, so no upgrade arises.
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        ).writableDatabase
}
