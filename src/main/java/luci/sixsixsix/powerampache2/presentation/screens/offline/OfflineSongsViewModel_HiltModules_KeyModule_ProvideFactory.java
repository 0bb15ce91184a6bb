/*
 * Exposes the boolean from the offline songs view model key module through a single shared
 * factory, which the nested holder class creates on first access.
 */
package luci.sixsixsix.powerampache2.presentation.screens.offline;

import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OfflineSongsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of provide to fit the Boolean return type.
    return provide();
  }

  public static OfflineSongsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfflineSongsViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initialises this holder class only when create first reads INSTANCE, so the singleton
  // is built lazily, and class initialisation makes that thread-safe.
  private static final class InstanceHolder {
    private static final OfflineSongsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineSongsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
