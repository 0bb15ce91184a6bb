package luci.sixsixsix.powerampache2

import android.app.Application
import luci.sixsixsix.powerampache2.di.AppGraph

class MusicApplication : Application() {
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
    }
}
