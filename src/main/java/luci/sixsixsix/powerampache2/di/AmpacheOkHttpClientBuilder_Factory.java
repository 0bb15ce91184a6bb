/*
 * Creates AmpacheOkHttpClientBuilder for Dagger through its constructor, passing the
 * SharedPreferencesManager taken from the provider. create wraps a provider, get resolves that
 * provider on each call, and newInstance builds directly from a manager the caller already has.
 */
package luci.sixsixsix.powerampache2.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager;

public final class AmpacheOkHttpClientBuilder_Factory implements Factory<AmpacheOkHttpClientBuilder> {
  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  public AmpacheOkHttpClientBuilder_Factory(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
  }

  @Override
  public AmpacheOkHttpClientBuilder get() {
    return newInstance(sharedPreferencesManagerProvider.get());
  }

  public static AmpacheOkHttpClientBuilder_Factory create(
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider) {
    return new AmpacheOkHttpClientBuilder_Factory(sharedPreferencesManagerProvider);
  }

  /**
   * Calls the constructor directly, whereas AppModule_ProvideAmpacheOkHttpClientBuilderFactory
   * builds the same type through an AppModule provides method.
   */
  public static AmpacheOkHttpClientBuilder newInstance(
      SharedPreferencesManager sharedPreferencesManager) {
    return new AmpacheOkHttpClientBuilder(sharedPreferencesManager);
  }
}
