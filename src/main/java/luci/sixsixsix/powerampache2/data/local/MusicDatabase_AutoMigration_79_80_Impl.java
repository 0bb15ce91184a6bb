/*
 * Upgrades schema version 79 to 80 by creating the PlaylistSongEntity table, with the same
 * definition the 78 to 80 migration uses.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_79_80_Impl extends Migration {
  public MusicDatabase_AutoMigration_79_80_Impl() {
    super(79, 80);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS makes this statement do nothing when the table is already there.
    db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistSongEntity` (`id` TEXT NOT NULL, `songId` "
            + "TEXT NOT NULL, `playlistId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY "
            + "KEY(`id`))");
  }
}
