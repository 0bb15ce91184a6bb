/*
 * Upgrades schema version 82 to 83 by adding an isDownloadsSdCard column to LocalSettingsEntity,
 * and existing settings rows read false because the column is NOT NULL with that default.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_82_83_Impl extends Migration {
  public MusicDatabase_AutoMigration_82_83_Impl() {
    super(82, 83);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isDownloadsSdCard` INTEGER NOT NULL "
            + "DEFAULT false");
  }
}
