/*
 * Defines the app's Room database of fifteen tables at schema version 83 and opens it by file name
 * with the listed migrations.
 */
package luci.sixsixsix.powerampache2.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import luci.sixsixsix.powerampache2.data.local.entities.AlbumEntity
import luci.sixsixsix.powerampache2.data.local.entities.ArtistEntity
import luci.sixsixsix.powerampache2.data.local.entities.CredentialsEntity
import luci.sixsixsix.powerampache2.data.local.entities.DownloadedSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.GenreEntity
import luci.sixsixsix.powerampache2.data.local.entities.HistoryEntity
import luci.sixsixsix.powerampache2.data.local.entities.LocalSettingsEntity
import luci.sixsixsix.powerampache2.data.local.entities.MultiUserCredentialEntity
import luci.sixsixsix.powerampache2.data.local.entities.MultiUserEntity
import luci.sixsixsix.powerampache2.data.local.entities.MultiUserSessionEntity
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistEntity
import luci.sixsixsix.powerampache2.data.local.entities.PlaylistSongEntity
import luci.sixsixsix.powerampache2.data.local.entities.SessionEntity
import luci.sixsixsix.powerampache2.data.local.entities.SongEntity
import luci.sixsixsix.powerampache2.data.local.entities.UserEntity

/**
 * Raising version needs a matching migration in build, or existing installs have no upgrade path.
 * exportSchema false means no schema file is written.
 */
@Database(
    entities = [SessionEntity::class, CredentialsEntity::class, UserEntity::class,
        LocalSettingsEntity::class, AlbumEntity::class, SongEntity::class, ArtistEntity::class,
        PlaylistEntity::class, PlaylistSongEntity::class, DownloadedSongEntity::class,
        GenreEntity::class, HistoryEntity::class, MultiUserSessionEntity::class,
        MultiUserEntity::class, MultiUserCredentialEntity::class],
    version = 83,
    exportSchema = false
)
abstract class MusicDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation. Every repository shown takes its queries from here.
     */
    abstract val dao: MusicDao

    companion object {
        /**
         * The file name. Changing it opens a new, empty database.
         */
        const val NAME = "musicdb.db"

        fun build(context: Context): MusicDatabase =
            Room.databaseBuilder(context, MusicDatabase::class.java, NAME)
                .addMigrations(
                    MusicDatabase_AutoMigration_73_74_Impl(),
                    MusicDatabase_AutoMigration_74_75_Impl(),
                    MusicDatabase_AutoMigration_75_76_Impl(),
                    MusicDatabase_AutoMigration_76_77_Impl(),
                    MusicDatabase_AutoMigration_77_78_Impl(),
                    MusicDatabase_AutoMigration_78_79_Impl(),
                    MusicDatabase_AutoMigration_78_80_Impl(),
                    MusicDatabase_AutoMigration_79_80_Impl(),
                    MusicDatabase_AutoMigration_80_81_Impl(),
                    MusicDatabase_AutoMigration_81_82_Impl(),
                    MusicDatabase_AutoMigration_81_83_Impl(),
                    MusicDatabase_AutoMigration_82_83_Impl(),
                ).build()
    }
}
