/*
 * Upgrades schema version 80 to 81 so the database can hold data for several accounts. It tags
 * cached album, song, artist, playlist, downloaded-song, genre and playlist-song rows with a
 * multiUserId text column, and it adds art and serverUrl to UserEntity. It then creates three
 * tables for per-account sessions, user profiles and credentials, each keyed by a separate
 * primaryKey text column rather than by username or id.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_80_81_Impl extends Migration {
  public MusicDatabase_AutoMigration_80_81_Impl() {
    super(80, 81);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Rows that exist before the upgrade all get the empty string as multiUserId, so after this
    // step they all carry the same value.
    db.execSQL("ALTER TABLE `AlbumEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `SongEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `ArtistEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `PlaylistEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    // UserEntity gets art and serverUrl here but no multiUserId, because that column is added by
    // the 81 to 82 and 81 to 83 steps.
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `art` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `serverUrl` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `DownloadedSongEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT "
            + "''");
    db.execSQL("ALTER TABLE `GenreEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `PlaylistSongEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    // add and update are SQL keywords, so the backtick quoting around column names is required for
    // them.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MultiUserSessionEntity` (`add` TEXT NOT NULL, `albums` "
            + "INTEGER NOT NULL, `api` TEXT NOT NULL, `artists` INTEGER NOT NULL, `auth` TEXT NOT "
            + "NULL, `catalogs` INTEGER NOT NULL, `clean` TEXT NOT NULL, `genres` INTEGER NOT "
            + "NULL, `labels` INTEGER NOT NULL, `licenses` INTEGER NOT NULL, `liveStreams` "
            + "INTEGER NOT NULL, `playlists` INTEGER NOT NULL, `playlistsSearches` INTEGER NOT "
            + "NULL, `podcastEpisodes` INTEGER NOT NULL, `podcasts` INTEGER NOT NULL, `searches` "
            + "INTEGER NOT NULL, `sessionExpire` TEXT NOT NULL, `shares` INTEGER NOT NULL, "
            + "`songs` INTEGER NOT NULL, `update` TEXT NOT NULL, `users` INTEGER NOT NULL, "
            + "`videos` INTEGER NOT NULL, `username` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, "
            + "`primaryKey` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
    // streamToken and fullName are the only nullable columns in this table, and createDate and
    // lastSeen are stored as integers.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MultiUserEntity` (`id` TEXT NOT NULL, `username` TEXT "
            + "NOT NULL, `email` TEXT NOT NULL, `access` INTEGER NOT NULL, `streamToken` TEXT, "
            + "`fullNamePublic` INTEGER NOT NULL, `fullName` TEXT, `disabled` INTEGER NOT NULL, "
            + "`createDate` INTEGER NOT NULL, `lastSeen` INTEGER NOT NULL, `website` TEXT NOT "
            + "NULL, `state` TEXT NOT NULL, `city` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, "
            + "`primaryKey` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
    // Stores a username, password and authToken for each primaryKey, together with the serverUrl
    // they belong to.
    db.execSQL("CREATE TABLE IF NOT EXISTS `MultiUserCredentialEntity` (`username` TEXT NOT NULL, "
            + "`password` TEXT NOT NULL, `authToken` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, "
            + "`primaryKey` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
  }
}
