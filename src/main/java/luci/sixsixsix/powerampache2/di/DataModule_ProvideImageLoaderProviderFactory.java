package luci.sixsixsix.powerampache2.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider;

public final class DataModule_ProvideImageLoaderProviderFactory implements Factory<ImageLoaderProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Holds a provider of AmpacheOkHttpClientBuilder, whatever the field name says. The module
   * method receives that builder type.
   */
  private final Provider<AmpacheOkHttpClientBuilder> imageLoaderOkHttpClientProvider;

  private DataModule_ProvideImageLoaderProviderFactory(Provider<Context> contextProvider,
      Provider<AmpacheOkHttpClientBuilder> imageLoaderOkHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderOkHttpClientProvider = imageLoaderOkHttpClientProvider;
  }

  @Override
  public ImageLoaderProvider get() {
    // Context and builder are fetched from their providers on each call. Nothing is cached in this
    // factory.
    return provideImageLoaderProvider(contextProvider.get(), imageLoaderOkHttpClientProvider.get());
  }

  public static DataModule_ProvideImageLoaderProviderFactory create(
      Provider<Context> contextProvider,
      Provider<AmpacheOkHttpClientBuilder> imageLoaderOkHttpClientProvider) {
    return new DataModule_ProvideImageLoaderProviderFactory(contextProvider, imageLoaderOkHttpClientProvider);
  }

  public static ImageLoaderProvider provideImageLoaderProvider(Context context,
      AmpacheOkHttpClientBuilder imageLoaderOkHttpClient) {
    // A null return from DataModule.provideImageLoaderProvider fails fast with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideImageLoaderProvider(context, imageLoaderOkHttpClient));
  }
}
