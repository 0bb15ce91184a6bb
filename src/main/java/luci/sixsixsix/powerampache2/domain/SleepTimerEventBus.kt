package luci.sixsixsix.powerampache2.domain

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Tells when the sleep timer has run out. */
class SleepTimerEventBus {
    private val events = MutableSharedFlow<Unit>()
    val sleepEvents = events.asSharedFlow()

    suspend fun timerFinished() = events.emit(Unit)
}
