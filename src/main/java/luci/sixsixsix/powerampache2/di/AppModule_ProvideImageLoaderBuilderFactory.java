/*
 * Supplies a Coil ImageLoader.Builder to Dagger: get() pulls an ImageLoaderProvider from the held
 * provider and hands it to AppModule's provideImageLoaderBuilder, whose result must not be null.
 */
package luci.sixsixsix.powerampache2.di;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import luci.sixsixsix.powerampache2.domain.utils.ImageLoaderProvider;

public final class AppModule_ProvideImageLoaderBuilderFactory implements Factory<ImageLoader.Builder> {
  private final Provider<ImageLoaderProvider> imageLoaderProvider;

  private AppModule_ProvideImageLoaderBuilderFactory(
      Provider<ImageLoaderProvider> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ImageLoader.Builder get() {
    return provideImageLoaderBuilder(imageLoaderProvider.get());
  }

  public static AppModule_ProvideImageLoaderBuilderFactory create(
      Provider<ImageLoaderProvider> imageLoaderProvider) {
    return new AppModule_ProvideImageLoaderBuilderFactory(imageLoaderProvider);
  }

  public static ImageLoader.Builder provideImageLoaderBuilder(
      ImageLoaderProvider imageLoaderProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get() never receive a null builder.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoaderBuilder(imageLoaderProvider));
  }
}
