/*
 * Supplies PingScheduler objects for Dagger by taking a Context from its provider at each get call
 * and passing it to the constructor. create and newInstance let callers build the factory, or a
 * scheduler from a ready Context, without the graph.
 */
package luci.sixsixsix.powerampache2.data.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PingScheduler_Factory implements Factory<PingScheduler> {
  private final Provider<Context> contextProvider;

  public PingScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PingScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static PingScheduler_Factory create(Provider<Context> contextProvider) {
    return new PingScheduler_Factory(contextProvider);
  }

  public static PingScheduler newInstance(Context context) {
    return new PingScheduler(context);
  }
}
