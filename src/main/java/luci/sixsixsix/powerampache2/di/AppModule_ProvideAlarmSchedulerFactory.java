/*
 * Provides AlarmScheduler by calling AppModule's provideAlarmScheduler with the Application taken
 * from its provider.
 */
package luci.sixsixsix.powerampache2.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler;

public final class AppModule_ProvideAlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAlarmSchedulerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AlarmScheduler get() {
    return provideAlarmScheduler(applicationProvider.get());
  }

  public static AppModule_ProvideAlarmSchedulerFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideAlarmSchedulerFactory(applicationProvider);
  }

  public static AlarmScheduler provideAlarmScheduler(Application application) {
    // The module is reached through its static INSTANCE. checkNotNullFromProvides throws if the
    // module returns null, so a missing scheduler fails here and not later where it is used.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAlarmScheduler(application));
  }
}
