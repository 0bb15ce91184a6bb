package luci.sixsixsix.powerampache2.data.remote

import android.app.Application
import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler

class AlarmSchedulerImpl(application: Application) : AlarmScheduler {
    private val pingScheduler = PingScheduler_Factory.newInstance(application)

    override fun schedule() = pingScheduler.schedule()

    override fun cancel() = pingScheduler.cancel()
}
