/*
 * Yields the MainNetwork API object by passing the Retrofit instance from its provider to
 * AppModule's provideAmpacheApi on each get call.
 */
package luci.sixsixsix.powerampache2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.data.remote.MainNetwork;

import retrofit2.Retrofit;

public final class AppModule_ProvideAmpacheApiFactory implements Factory<MainNetwork> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideAmpacheApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainNetwork get() {
    return provideAmpacheApi(retrofitProvider.get());
  }

  public static AppModule_ProvideAmpacheApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideAmpacheApiFactory(retrofitProvider);
  }

  public static MainNetwork provideAmpacheApi(Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null from the module with an exception, so it never
    // reaches code that depends on MainNetwork.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAmpacheApi(retrofit));
  }
}
