/*
 * Upgrades schema version 76 to 77 by adding a NOT NULL flag column to DownloadedSongEntity, so
 * every existing downloaded-song row reads false.
 */
package luci.sixsixsix.powerampache2.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
final class MusicDatabase_AutoMigration_76_77_Impl extends Migration {
  public MusicDatabase_AutoMigration_76_77_Impl() {
    super(76, 77);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `DownloadedSongEntity` ADD COLUMN `flag` INTEGER NOT NULL DEFAULT "
            + "false");
  }
}
