/*
 * schedule sets an inexact repeating elapsed-realtime alarm that first fires one interval from
 * now. cancel removes it. Both rebuild an equal PendingIntent, with the same request code 0 and
 * the same component, so cancel matches the one schedule set, and scheduling again replaces the
 * alarm.
 */
package luci.sixsixsix.powerampache2.data.remote

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler
import javax.inject.Inject

/** Sets and clears the repeating alarm that has AlarmReceiver ping the server. */
class PingScheduler @Inject constructor(private val context: Context) : AlarmScheduler {
    private val alarmManager get() = context.getSystemService(AlarmManager::class.java)!!
    private val pingIntent
        get() = PendingIntent.getBroadcast(
            context, 0, Intent(context, AlarmReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    /**
     * ELAPSED_REALTIME does not wake a sleeping device; the alarm is delivered at the next wake.
     */
    override fun schedule() = alarmManager.setInexactRepeating(
        AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + PING_INTERVAL, PING_INTERVAL, pingIntent
    )

    override fun cancel() = alarmManager.cancel(pingIntent)

    companion object {
        private const val PING_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES
    }
}
