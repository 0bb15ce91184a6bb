/*
 * Moves the LocalSettingsEntity table from schema version 73 to 74 by rebuilding it. A new table
 * with extra boolean settings columns and a streamingQuality column is created, the kept values
 * are copied across, and the old table is replaced.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_73_74_Impl extends Migration {
  public MusicDatabase_AutoMigration_73_74_Impl() {
    super(73, 74);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_LocalSettingsEntity` (`username` TEXT NOT NULL, "
            + "`theme` TEXT NOT NULL, `enableRemoteLogging` INTEGER NOT NULL DEFAULT false, "
            + "`hideDonationButton` INTEGER NOT NULL DEFAULT false, `smartDownloadEnabled` "
            + "INTEGER NOT NULL DEFAULT false, `enableAutoUpdates` INTEGER NOT NULL DEFAULT false, "
            + "`streamingQuality` INTEGER NOT NULL DEFAULT 320, PRIMARY KEY(`username`))");
    // Only username and theme are copied, so every other column of each copied row takes its
    // declared default: enableRemoteLogging reads false and streamingQuality reads 320.
    db.execSQL("INSERT INTO `_new_LocalSettingsEntity` (`username`,`theme`) SELECT "
            + "`username`,`theme` FROM `LocalSettingsEntity`");
    db.execSQL("DROP TABLE `LocalSettingsEntity`");
    // The old table is dropped first so that the new table can take the LocalSettingsEntity name.
    db.execSQL("ALTER TABLE `_new_LocalSettingsEntity` RENAME TO `LocalSettingsEntity`");
  }
}
