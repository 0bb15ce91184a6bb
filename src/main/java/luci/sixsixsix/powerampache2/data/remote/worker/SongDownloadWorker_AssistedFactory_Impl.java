/*
 * Implements the SongDownloadWorker assisted factory by forwarding each create call to a
 * SongDownloadWorker_Factory. That factory supplies the injected dependencies, while the caller
 * supplies the Context and WorkerParameters.
 */
package luci.sixsixsix.powerampache2.data.remote.worker;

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
  public SongDownloadWorker create(Context context, WorkerParameters params) {
    return delegateFactory.get(context, params);
  }

  /**
   * Both static creators wrap one new implementation in an InstanceFactory, so the returned
   * provider yields that same object on every get. They differ only in which Provider type they
   * return.
   */
  public static Provider<SongDownloadWorker_AssistedFactory> create(
      SongDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SongDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SongDownloadWorker_AssistedFactory> createFactoryProvider(
      SongDownloadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SongDownloadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
