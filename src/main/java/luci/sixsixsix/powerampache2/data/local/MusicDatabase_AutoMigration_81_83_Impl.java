/*
 * Upgrades schema version 81 straight to 83 by combining the 81 to 82 changes with the
 * isDownloadsSdCard settings column from the 82 to 83 step.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_81_83_Impl extends Migration {
  public MusicDatabase_AutoMigration_81_83_Impl() {
    super(81, 83);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CredentialsEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    // This is the only statement not in the 81 to 82 migration, and it matches the 82 to 83 step.
    // Existing settings rows read false.
    db.execSQL("ALTER TABLE `LocalSettingsEntity` ADD COLUMN `isDownloadsSdCard` INTEGER NOT NULL "
            + "DEFAULT false");
    db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntity` (`mediaId` TEXT NOT NULL, `playCount` "
            + "INTEGER NOT NULL, `lastPlayed` INTEGER NOT NULL, `multiUserId` TEXT NOT NULL, `id` "
            + "TEXT NOT NULL, PRIMARY KEY(`id`))");
  }
}
