/*
 * Provides DateMapper from AppModule's no-argument provideDateMapper and rejects a null result.
 */
package luci.sixsixsix.powerampache2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import luci.sixsixsix.powerampache2.domain.mappers.DateMapper;

public final class AppModule_ProvideDateMapperFactory implements Factory<DateMapper> {
  @Override
  public DateMapper get() {
    return provideDateMapper();
  }

  /**
   * Returns the same lazily created factory every time, since the factory has no fields that could
   * differ between instances.
   */
  public static AppModule_ProvideDateMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateMapper provideDateMapper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDateMapper());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideDateMapperFactory INSTANCE = new AppModule_ProvideDateMapperFactory();
  }
}
