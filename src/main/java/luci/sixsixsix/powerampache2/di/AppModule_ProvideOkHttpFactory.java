/*
 * Assembles the OkHttpClient by handing AppModule's provideOkHttp an Interceptor and an
 * AmpacheOkHttpClientBuilder, both taken from providers.
 */
package luci.sixsixsix.powerampache2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  private final Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider;

  public AppModule_ProvideOkHttpFactory(Provider<Interceptor> interceptorProvider,
      Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider) {
    this.interceptorProvider = interceptorProvider;
    this.ampacheOkHttpClientBuilderProvider = ampacheOkHttpClientBuilderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is requested before the builder, so if both providers construct new objects,
    // they are built in that order on every call.
    return provideOkHttp(interceptorProvider.get(), ampacheOkHttpClientBuilderProvider.get());
  }

  public static AppModule_ProvideOkHttpFactory create(Provider<Interceptor> interceptorProvider,
      Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider) {
    return new AppModule_ProvideOkHttpFactory(interceptorProvider, ampacheOkHttpClientBuilderProvider);
  }

  /**
   * The parameter is typed as okhttp3.Interceptor, not a concrete class, so this factory depends
   * only on whatever Interceptor binding the graph supplies. A null from the module makes
   * checkNotNullFromProvides throw.
   */
  public static OkHttpClient provideOkHttp(Interceptor interceptor,
      AmpacheOkHttpClientBuilder ampacheOkHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttp(interceptor, ampacheOkHttpClientBuilder));
  }
}
