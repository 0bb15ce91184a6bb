/*
 * Upgrades schema version 74 to 75 by adding two boolean settings columns to LocalSettingsEntity
 * in place, without rebuilding the table.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_74_75_Impl extends Migration {
  public MusicDatabase_AutoMigration_74_75_Impl() {
    super(74, 75);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // SQLite only accepts a NOT NULL added column when it has a default, so every existing
    // settings row reads false here.
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isNormalizeVolumeEnabled` INTEGER "
            + "NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isMonoAudioEnabled` INTEGER NOT "
            + "NULL DEFAULT false");
  }
}
