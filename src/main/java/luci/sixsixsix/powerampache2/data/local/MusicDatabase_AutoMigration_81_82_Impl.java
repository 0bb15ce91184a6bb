/*
 * Upgrades schema version 81 to 82. It adds a multiUserId column to CredentialsEntity and
 * UserEntity and creates HistoryEntity, which records a play count and a last-played value for
 * each media id.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_81_82_Impl extends Migration {
  public MusicDatabase_AutoMigration_81_82_Impl() {
    super(81, 82);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CredentialsEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `UserEntity` ADD COLUMN `multiUserId` TEXT NOT NULL DEFAULT ''");
    // HistoryEntity is keyed by its own id rather than by mediaId, so the same mediaId can appear
    // in several rows, for instance with different multiUserId values.
    db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryEntity` (`mediaId` TEXT NOT NULL, `playCount` "
            + "INTEGER NOT NULL, `lastPlayed` INTEGER NOT NULL, `multiUserId` TEXT NOT NULL, `id` "
            + "TEXT NOT NULL, PRIMARY KEY(`id`))");
  }
}
