/*
 * Handles login, session upkeep and logout against the server, keeping the session, credentials
 * and user rows in the database and the latest server info in memory. authorize writes the
 * credentials first, then the session and server info, then the user row, so userLiveData, which
 * follows the credentials row, switches to the new user. autoLogin and ping reuse the stored rows,
 * and logout clears them.
 */
package luci.sixsixsix.powerampache2.data

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import luci.sixsixsix.powerampache2.data.local.MusicDatabase
import luci.sixsixsix.powerampache2.data.local.entities.CredentialsEntity
import luci.sixsixsix.powerampache2.data.local.entities.toSession
import luci.sixsixsix.powerampache2.data.local.entities.toSessionEntity
import luci.sixsixsix.powerampache2.data.local.entities.toUser
import luci.sixsixsix.powerampache2.data.local.entities.toUserEntity
import luci.sixsixsix.powerampache2.data.remote.MainNetwork
import luci.sixsixsix.powerampache2.data.remote.dto.AuthDto
import luci.sixsixsix.powerampache2.domain.MusicRepository
import luci.sixsixsix.powerampache2.domain.mappers.DateMapper
import luci.sixsixsix.powerampache2.domain.models.ServerInfo
import luci.sixsixsix.powerampache2.domain.models.Session
import luci.sixsixsix.powerampache2.domain.models.User
import java.security.MessageDigest

@OptIn(ExperimentalCoroutinesApi::class)
class MusicRepositoryImpl(
    private val api: MainNetwork,
    private val db: MusicDatabase,
    private val dateMapper: DateMapper,
) : MusicRepository {
    private val dao = db.dao
    /**
     * Only updateServerInfo and logout change it. It starts as, and resets to, an empty
     * ServerInfo.
     */
    private val serverInfo = MutableStateFlow(ServerInfo())

    override val sessionLiveData: Flow<Session?> = dao.getSessionFlow().map { it?.toSession() }
    override val serverInfoStateFlow: StateFlow<ServerInfo> = serverInfo.asStateFlow()
    /**
     * Re-subscribes to the user row for each new credentials row, and emits null while no one is
     * logged in.
     */
    override val userLiveData: Flow<User?> = dao.getCredentialsFlow().flatMapLatest {
        it?.let { dao.getUserFlow(it.multiUserId).map { user -> user?.toUser() } } ?: flowOf(null)
    }

    override suspend fun authorize(serverUrl: String, username: String, password: String): Session {
        // Seconds since the epoch, used in both the passphrase and the request. The passphrase is
        // the SHA-256 of this timestamp followed by the hex SHA-256 of the password.
        val timestamp = System.currentTimeMillis() / 1000
        val passphrase = sha256("$timestamp${sha256(password)}")
        val auth = api.authorize(MainNetwork.apiUrl(serverUrl), username, timestamp, passphrase)
            .apply { throwIfError() }
        val multiUserId = multiUserId(username, serverUrl)
        // Saved before the session and user calls below, so if those throw, the credentials row
        // stays.
        dao.updateCredentials(CredentialsEntity(
            username = username, password = password, serverUrl = serverUrl,
            authToken = "", multiUserId = multiUserId
        ))
        val session = auth.toSessionEntity()
        dao.updateSession(session)
        updateServerInfo(auth)
        api.getUser(username).apply { throwIfError() }.let { user ->
            dao.updateUser(user.toUserEntity(serverUrl, multiUserId))
        }
        return session.toSession()
    }

    override suspend fun autoLogin() {
        val session = dao.getSessionFlow().first() ?: return
        val expiry = dateMapper.isoStringToEpochSeconds(session.sessionExpire) ?: return
        // Re-authorises only once the stored expiry has passed, for example expiry 1000 with now
        // 1200. No session, or a date that won't parse, ends the call without touching the server.
        if (expiry > System.currentTimeMillis() / 1000) return
        dao.getCredentialsFlow().first()?.let { authorize(it.serverUrl, it.username, it.password) }
    }

    override suspend fun register(
        serverUrl: String, username: String, password: String, email: String
    ): String = api.register(MainNetwork.apiUrl(serverUrl), username, password, email)
        .apply { throwIfError() }.success ?: ""

    override suspend fun logout(): Boolean {
        // The local rows are cleared whether or not the server accepted the call. The result
        // reports only the server side.
        val success = runCatching { api.goodbye().apply { throwIfError() } }.isSuccess
        dao.clearSession()
        dao.clearCredentials()
        serverInfo.value = ServerInfo()
        return success
    }

    override suspend fun ping(): ServerInfo {
        val pong = api.ping().apply { throwIfError() }
        // Replaces the stored session only when the reply carries an auth token.
        if (pong.auth != null) dao.updateSession(pong.toSessionEntity())
        updateServerInfo(pong)
        return serverInfo.value
    }

    private fun updateServerInfo(auth: AuthDto) {
        serverInfo.value = ServerInfo(
            server = auth.server ?: serverInfo.value.server,
            version = auth.version ?: auth.api ?: serverInfo.value.version,
            compatible = auth.compatible ?: serverInfo.value.compatible,
        )
    }

    companion object {
        fun multiUserId(username: String, serverUrl: String) = "$username@${serverUrl.trim()}"

        fun sha256(text: String): String = MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
