package luci.sixsixsix.powerampache2.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import luci.sixsixsix.powerampache2.data.local.entities.CredentialsEntity
import luci.sixsixsix.powerampache2.data.local.entities.LocalSettingsEntity
import luci.sixsixsix.powerampache2.data.local.entities.SessionEntity
import luci.sixsixsix.powerampache2.data.local.entities.UserEntity

@Dao
interface MusicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSession(session: SessionEntity)

    @Query("SELECT * FROM sessionentity LIMIT 1")
    fun getSession(): SessionEntity?

    @Query("SELECT * FROM sessionentity LIMIT 1")
    fun getSessionFlow(): Flow<SessionEntity?>

    @Query("DELETE FROM sessionentity")
    suspend fun clearSession()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCredentials(credentials: CredentialsEntity)

    @Query("SELECT * FROM credentialsentity LIMIT 1")
    fun getCredentials(): CredentialsEntity?

    @Query("SELECT * FROM credentialsentity LIMIT 1")
    fun getCredentialsFlow(): Flow<CredentialsEntity?>

    @Query("DELETE FROM credentialsentity")
    suspend fun clearCredentials()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateUser(user: UserEntity)

    @Query("SELECT * FROM userentity WHERE multiUserId = :multiUserId LIMIT 1")
    fun getUserFlow(multiUserId: String): Flow<UserEntity?>

    @Query("SELECT * FROM localsettingsentity WHERE username = :username")
    fun settingsFlow(username: String): Flow<LocalSettingsEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun writeSettings(settings: LocalSettingsEntity)
}
