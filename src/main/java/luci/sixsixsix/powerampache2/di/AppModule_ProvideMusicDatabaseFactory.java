/*
 * Produces the MusicDatabase by passing the Application from its provider to AppModule's
 * provideMusicDatabase and rejecting a null result.
 */
package luci.sixsixsix.powerampache2.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.data.local.MusicDatabase;

public final class AppModule_ProvideMusicDatabaseFactory implements Factory<MusicDatabase> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideMusicDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MusicDatabase get() {
    // Each get calls the module again. If the app is to share one database, that must come from
    // scoping around this factory, because the factory keeps nothing between calls.
    return provideMusicDatabase(applicationProvider.get());
  }

  public static AppModule_ProvideMusicDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideMusicDatabaseFactory(applicationProvider);
  }

  public static MusicDatabase provideMusicDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMusicDatabase(application));
  }
}
