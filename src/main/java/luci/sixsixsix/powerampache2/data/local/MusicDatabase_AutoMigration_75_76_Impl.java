/*
 * Upgrades schema version 75 to 76 by adding a global shuffle flag and a playlist sorting text
 * column to LocalSettingsEntity.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_75_76_Impl extends Migration {
  public MusicDatabase_AutoMigration_75_76_Impl() {
    super(75, 76);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isGlobalShuffleEnabled` INTEGER "
            + "NOT NULL DEFAULT false");
    // The column cannot be null, so existing settings rows get 'ASC' as their sorting value.
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `playlistSongsSorting` TEXT NOT NULL "
            + "DEFAULT 'ASC'");
  }
}
