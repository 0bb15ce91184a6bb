/*
 * Builds the dependency graph once at startup and hands WorkManager's worker factory and Coil's
 * image loader out of it. Both getters read graph, so they work only after onCreate has assigned
 * it.
 */
package luci.sixsixsix.powerampache2

import android.app.Application
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import luci.sixsixsix.powerampache2.di.AppGraph

class MusicApplication : Application(), ImageLoaderFactory, Configuration.Provider {
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(graph.songDownloadWorkerFactoryProvider.get()).build()

    override fun newImageLoader(): ImageLoader = graph.imageLoaderBuilderProvider.get().build()
}
