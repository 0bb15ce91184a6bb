/*
 * Fills an AlarmReceiver's musicRepository and errorHandler fields from Dagger providers after the
 * receiver already exists. injectMembers asks each provider for a value and assigns it straight to
 * the field, repository first and error handler second. The static inject methods let a caller set
 * one field alone without building this class.
 */
package luci.sixsixsix.powerampache2.data.remote;

import dagger.MembersInjector;

import javax.inject.Provider;

import luci.sixsixsix.powerampache2.domain.MusicRepository;
import luci.sixsixsix.powerampache2.domain.errors.ErrorHandler;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public AlarmReceiver_MembersInjector(Provider<MusicRepository> musicRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<MusicRepository> musicRepositoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AlarmReceiver_MembersInjector(musicRepositoryProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // Each call asks the provider again, so whether receivers share one repository depends on how
    // that provider is scoped, not on this class.
    injectMusicRepository(instance, musicRepositoryProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectMusicRepository(AlarmReceiver instance,
      MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }

  public static void injectErrorHandler(AlarmReceiver instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
