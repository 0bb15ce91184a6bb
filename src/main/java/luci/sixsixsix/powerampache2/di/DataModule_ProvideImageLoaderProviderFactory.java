/*
 * Produces the ImageLoaderProvider for Dagger by combining a Context with an
 * AmpacheOkHttpClientBuilder. get() resolves both providers and defers to DataModule's
 * provideImageLoaderProvider. The result has the same type that
 * AppModule_ProvideImageLoaderBuilderFactory takes as its input.
 */
package luci.sixsixsix.powerampache2.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider;

public final class DataModule_ProvideImageLoaderProviderFactory implements Factory<ImageLoaderProvider> {
  private final Provider<Context> contextProvider;

  /**
   * AmpacheOkHttpClientBuilder has no import, so it is a type from this same di package.
   */
  private final Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider;

  private DataModule_ProvideImageLoaderProviderFactory(Provider<Context> contextProvider,
      Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider) {
    this.contextProvider = contextProvider;
    this.ampacheOkHttpClientBuilderProvider = ampacheOkHttpClientBuilderProvider;
  }

  @Override
  public ImageLoaderProvider get() {
    return provideImageLoaderProvider(contextProvider.get(), ampacheOkHttpClientBuilderProvider.get());
  }

  public static DataModule_ProvideImageLoaderProviderFactory create(
      Provider<Context> contextProvider,
      Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider) {
    return new DataModule_ProvideImageLoaderProviderFactory(contextProvider, ampacheOkHttpClientBuilderProvider);
  }

  public static ImageLoaderProvider provideImageLoaderProvider(Context context,
      AmpacheOkHttpClientBuilder ampacheOkHttpClientBuilder) {
    // A null returned by the module aborts injection here with a NullPointerException rather than
    // passing null on.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideImageLoaderProvider(context, ampacheOkHttpClientBuilder));
  }
}
