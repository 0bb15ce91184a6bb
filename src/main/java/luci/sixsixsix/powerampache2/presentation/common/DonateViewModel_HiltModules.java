/*
 * Registers DonateViewModel with Hilt's view-model lookup. BindsModule puts the instance into a
 * map keyed by the class's fully qualified name, and KeyModule adds that same name to a set of
 * keys.
 */
package luci.sixsixsix.powerampache2.presentation.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DonateViewModel_HiltModules {
  private DonateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("luci.sixsixsix.powerampache2.presentation.common.DonateViewModel")
    public abstract ViewModel binds(DonateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "luci.sixsixsix.powerampache2.presentation.common.DonateViewModel";
    }
  }
}
