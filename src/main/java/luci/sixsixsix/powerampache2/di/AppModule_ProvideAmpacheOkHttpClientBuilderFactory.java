/*
 * Supplies AmpacheOkHttpClientBuilder through AppModule's provideAmpacheOkHttpClientBuilder,
 * feeding it the SharedPreferencesManager from the stored provider. It is a second way to obtain
 * the same type, beside AmpacheOkHttpClientBuilder_Factory, which calls the constructor directly.
 */
package luci.sixsixsix.powerampache2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager;

public final class AppModule_ProvideAmpacheOkHttpClientBuilderFactory implements Factory<AmpacheOkHttpClientBuilder> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AppModule_ProvideAmpacheOkHttpClientBuilderFactory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AmpacheOkHttpClientBuilder get() {
    return provideAmpacheOkHttpClientBuilder(sharedPreferencesManagerProvider.get());
  }

  public static AppModule_ProvideAmpacheOkHttpClientBuilderFactory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AppModule_ProvideAmpacheOkHttpClientBuilderFactory(sharedPreferencesManagerProvider);
  }

  public static AmpacheOkHttpClientBuilder provideAmpacheOkHttpClientBuilder(
      SharedPreferencesManager sharedPreferencesManager) {
    // The module result passes through checkNotNullFromProvides, which throws on null, so any
    // value this method returns is a real builder.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAmpacheOkHttpClientBuilder(sharedPreferencesManager));
  }
}
