package luci.sixsixsix.powerampache2.domain.utils

/** Keeps the session alive: a ping to the server at regular times while logged in. */
interface AlarmScheduler {
    fun schedule()
    fun cancel()
}
