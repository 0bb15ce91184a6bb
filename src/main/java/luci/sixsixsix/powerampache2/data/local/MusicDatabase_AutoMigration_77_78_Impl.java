/*
 * Upgrades schema version 77 to 78 by creating GenreEntity, which is keyed by a text id and holds
 * a name plus album, artist, song and playlist counts.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_77_78_Impl extends Migration {
  public MusicDatabase_AutoMigration_77_78_Impl() {
    super(77, 78);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS keeps this statement from failing when a GenreEntity table is already present,
    // and such a table is left unchanged.
    db.execSQL("CREATE TABLE IF NOT EXISTS `GenreEntity` (`id` TEXT NOT NULL, `name` TEXT NOT "
            + "NULL, `albums` INTEGER NOT NULL, `artists` INTEGER NOT NULL, `songs` INTEGER NOT "
            + "NULL, `playlists` INTEGER NOT NULL, PRIMARY KEY(`id`))");
  }
}
