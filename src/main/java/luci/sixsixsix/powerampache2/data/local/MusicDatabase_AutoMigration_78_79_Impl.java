/*
 * Upgrades schema version 78 to 79 by adding an isOfflineModeEnabled column to
 * LocalSettingsEntity, and existing settings rows read false.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_78_79_Impl extends Migration {
  public MusicDatabase_AutoMigration_78_79_Impl() {
    super(78, 79);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isOfflineModeEnabled` INTEGER NOT "
            + "NULL DEFAULT false");
  }
}
