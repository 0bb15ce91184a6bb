/*
 * Exposes KeyModule.provide as a Dagger Factory of String, and create always returns one shared
 * instance.
 */
package luci.sixsixsix.powerampache2.presentation.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DonateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DonateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null; here it returns a fixed
    // string.
    return Preconditions.checkNotNullFromProvides(DonateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create first touches it, so INSTANCE is built once,
   * on demand, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DonateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DonateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
