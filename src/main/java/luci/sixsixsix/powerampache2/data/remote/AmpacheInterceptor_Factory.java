/*
 * Builds AmpacheInterceptor instances for Dagger, handing each one the MusicDatabase taken from
 * the stored provider. get defers to newInstance, so the graph and direct callers construct the
 * interceptor the same way.
 */
package luci.sixsixsix.powerampache2.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.data.local.MusicDatabase;

public final class AmpacheInterceptor_Factory implements Factory<AmpacheInterceptor> {
  private final Provider<MusicDatabase> musicDatabaseProvider;

  public AmpacheInterceptor_Factory(Provider<MusicDatabase> musicDatabaseProvider) {
    this.musicDatabaseProvider = musicDatabaseProvider;
  }

  @Override
  public AmpacheInterceptor get() {
    // The database is fetched when get runs, never when the factory is constructed.
    return newInstance(musicDatabaseProvider.get());
  }

  public static AmpacheInterceptor_Factory create(Provider<MusicDatabase> musicDatabaseProvider) {
    return new AmpacheInterceptor_Factory(musicDatabaseProvider);
  }

  public static AmpacheInterceptor newInstance(MusicDatabase musicDatabase) {
    return new AmpacheInterceptor(musicDatabase);
  }
}
