/*
 * Supplies a WeakReference to a Context by passing the Application from its provider to
 * AppModule's provideWeakApplicationContext and rejecting a null reference.
 */
package luci.sixsixsix.powerampache2.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class AppModule_ProvideWeakApplicationContextFactory implements Factory<WeakReference<Context>> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideWeakApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeakReference<Context> get() {
    return provideWeakApplicationContext(applicationProvider.get());
  }

  public static AppModule_ProvideWeakApplicationContextFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideWeakApplicationContextFactory(applicationProvider);
  }

  public static WeakReference<Context> provideWeakApplicationContext(Application application) {
    // Only the WeakReference object is null-checked here. Its get() can still return null once the
    // referent is collected, so code that holds the reference must check that before use.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWeakApplicationContext(application));
  }
}
