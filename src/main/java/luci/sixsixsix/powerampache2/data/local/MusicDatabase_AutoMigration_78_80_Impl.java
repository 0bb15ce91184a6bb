/*
 * Upgrades schema version 78 straight to 80 in a single migration. It runs the same statements as
 * the 78 to 79 and 79 to 80 steps together: the offline-mode settings column and the
 * PlaylistSongEntity table.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_78_80_Impl extends Migration {
  public MusicDatabase_AutoMigration_78_80_Impl() {
    super(78, 80);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isOfflineModeEnabled` INTEGER NOT "
            + "NULL DEFAULT false");
    // Each PlaylistSongEntity row pairs a song id with a playlist id and a position, and is keyed
    // by its own text id.
    db.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistSongEntity` (`id` TEXT NOT NULL, `songId` "
            + "TEXT NOT NULL, `playlistId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY "
            + "KEY(`id`))");
  }
}
