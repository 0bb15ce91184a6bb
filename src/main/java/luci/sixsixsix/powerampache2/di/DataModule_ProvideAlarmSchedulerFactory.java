/*
 * Builds an AlarmScheduler for Dagger from three dependencies: the Application, the
 * SharedPreferencesManager and a CoroutineScope. create() stores their providers, and get()
 * resolves all three and passes them to DataModule's provideAlarmScheduler. The static
 * provideAlarmScheduler can also be called directly with ready instances. The factory itself keeps
 * no built scheduler.
 */
package luci.sixsixsix.powerampache2.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import luci.sixsixsix.powerampache2.domain.utils.AlarmScheduler;
import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager;

public final class DataModule_ProvideAlarmSchedulerFactory implements Factory<AlarmScheduler> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private DataModule_ProvideAlarmSchedulerFactory(Provider<Application> applicationProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public AlarmScheduler get() {
    // Java evaluates arguments left to right, so the application is resolved first, then the
    // preferences manager, then the scope, and these lookups happen again on every get().
    return provideAlarmScheduler(applicationProvider.get(), sharedPreferencesManagerProvider.get(), coroutineScopeProvider.get());
  }

  public static DataModule_ProvideAlarmSchedulerFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DataModule_ProvideAlarmSchedulerFactory(applicationProvider, sharedPreferencesManagerProvider, coroutineScopeProvider);
  }

  public static AlarmScheduler provideAlarmScheduler(Application application,
      SharedPreferencesManager sharedPreferencesManager, CoroutineScope coroutineScope) {
    // A null from the module method raises a NullPointerException here instead of reaching
    // whatever the scheduler is injected into.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAlarmScheduler(application, sharedPreferencesManager, coroutineScope));
  }
}
