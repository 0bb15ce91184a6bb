/*
 * Produces the ExoPlayer through AppModule's providePlayer, gathering a Context, the
 * AudioAttributes, the SharedPreferencesManager and an AmpacheOkHttpClientBuilder from four
 * providers. AudioAttributes and AmpacheOkHttpClientBuilder are also produced elsewhere in this
 * package, by AppModule_ProvideAudioAttributesFactory and by two builder factories. The builder
 * type is also an input to the OkHttp factory.
 */
package luci.sixsixsix.powerampache2.di;

import android.content.Context;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.utils.SharedPreferencesManager;

public final class AppModule_ProvidePlayerFactory implements Factory<ExoPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioAttributes> audioAttributesProvider;

  private final Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private final Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider;

  public AppModule_ProvidePlayerFactory(Provider<Context> contextProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider) {
    this.contextProvider = contextProvider;
    this.audioAttributesProvider = audioAttributesProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.ampacheOkHttpClientBuilderProvider = ampacheOkHttpClientBuilderProvider;
  }

  @Override
  public ExoPlayer get() {
    // Providers are resolved left to right in parameter order on every get call. If providePlayer
    // returns null, checkNotNullFromProvides throws instead of handing back a missing player.
    return providePlayer(contextProvider.get(), audioAttributesProvider.get(), sharedPreferencesManagerProvider.get(), ampacheOkHttpClientBuilderProvider.get());
  }

  public static AppModule_ProvidePlayerFactory create(Provider<Context> contextProvider,
      Provider<AudioAttributes> audioAttributesProvider,
      Provider<SharedPreferencesManager> sharedPreferencesManagerProvider,
      Provider<AmpacheOkHttpClientBuilder> ampacheOkHttpClientBuilderProvider) {
    return new AppModule_ProvidePlayerFactory(contextProvider, audioAttributesProvider, sharedPreferencesManagerProvider, ampacheOkHttpClientBuilderProvider);
  }

  /**
   * Static, so the graph or a caller can build a player from ready objects without providers. It
   * adds only the null check around the module call.
   */
  public static ExoPlayer providePlayer(Context context, AudioAttributes audioAttributes,
      SharedPreferencesManager sharedPreferencesManager,
      AmpacheOkHttpClientBuilder ampacheOkHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlayer(context, audioAttributes, sharedPreferencesManager, ampacheOkHttpClientBuilder));
  }
}
