package luci.sixsixsix.powerampache2

import android.app.Application
import coil.ImageLoader
import coil.ImageLoaderFactory
import luci.sixsixsix.powerampache2.di.AppGraph

class MusicApplication : Application(), ImageLoaderFactory {
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
    }

    override fun newImageLoader(): ImageLoader = graph.imageLoaderBuilderProvider.get().build()
}
