/*
 * Implements the SongDownloadWorker assisted factory by passing the runtime Context and
 * WorkerParameters to SongDownloadWorker_Factory, which adds the injected dependencies. The static
 * methods wrap one implementation in an InstanceFactory, so that provider returns the same factory
 * object on every call.
 */
package luci.sixsixsix.powerampache2.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SongDownloadWorker_AssistedFactory_Impl implements SongDownloadWorker_AssistedFactory {
  private final SongDownloadWorker_Factory delegateFactory;

  SongDownloadWorker_AssistedFactory_Impl(SongDownloadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SongDownloadWorker create(Context context, WorkerParameters workerParameters) {
    return delegateFactory.get(context, workerParameters);
  }

  public static Provider<SongDownloadWorker_AssistedFactory> create(
      SongDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SongDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create(SongDownloadWorker_Factory), but typed as Dagger's own Provider interface
   * rather than javax.inject.Provider.
   */
  public static dagger.internal.Provider<SongDownloadWorker_AssistedFactory> createFactoryProvider(
      SongDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SongDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
