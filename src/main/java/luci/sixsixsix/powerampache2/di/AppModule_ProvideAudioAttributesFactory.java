/*
 * Provides media3 AudioAttributes from AppModule's provideAudioAttributes, which takes no inputs.
 * The factory therefore holds no state, and create hands out one shared instance.
 */
package luci.sixsixsix.powerampache2.di;

import androidx.media3.common.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  @Override
  public AudioAttributes get() {
    return provideAudioAttributes();
  }

  public static AppModule_ProvideAudioAttributesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AudioAttributes provideAudioAttributes() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAudioAttributes());
  }

  /**
   * The holder class loads on first access to INSTANCE, so the shared factory is built lazily and
   * once, and class loading makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideAudioAttributesFactory INSTANCE = new AppModule_ProvideAudioAttributesFactory();
  }
}
