package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import luci.sixsixsix.powerampache2.domain.models.ServerInfo
import luci.sixsixsix.powerampache2.domain.models.Session
import luci.sixsixsix.powerampache2.domain.models.User

interface MusicRepository {
    val sessionLiveData: Flow<Session?>
    val serverInfoStateFlow: StateFlow<ServerInfo>
    val userLiveData: Flow<User?>

    /** Logs in with the handshake; the server's error comes back as a MusicException. */
    suspend fun authorize(serverUrl: String, username: String, password: String): Session
    /** Logs in again with the saved credentials when the saved session has expired. */
    suspend fun autoLogin()
    suspend fun register(serverUrl: String, username: String, password: String, email: String): String
    suspend fun logout(): Boolean
    suspend fun ping(): ServerInfo
}
