/*
 * Builds SongDetailViewModel instances for Dagger by calling the view model's constructor
 * directly. It holds nine providers: a Context plus eight use-case objects. create() stores them,
 * and get() resolves every one and passes them to newInstance, which hands them to the constructor
 * in one fixed order.
 */
package luci.sixsixsix.powerampache2.presentation.screens_detail.song_detail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import luci.sixsixsix.powerampache2.domain.usecase.ServerInfoStateFlowUseCase;
import luci.sixsixsix.powerampache2.domain.usecase.artists.RecommendedArtistsUseCase;
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsChromecastPluginInstalled;
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsInfoPluginInstalled;
import luci.sixsixsix.powerampache2.domain.usecase.plugin.IsLyricsPluginInstalledUseCase;
import luci.sixsixsix.powerampache2.domain.usecase.plugin.LyricsFromPluginUseCase;
import luci.sixsixsix.powerampache2.domain.usecase.plugin.SongDataFromPluginUseCase;
import luci.sixsixsix.powerampache2.domain.usecase.songs.SongFromIdUseCase;

public final class SongDetailViewModel_Factory implements Factory<SongDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ServerInfoStateFlowUseCase> serverInfoStateFlowUseCaseProvider;

  private final Provider<SongFromIdUseCase> songFromIdUseCaseProvider;

  private final Provider<RecommendedArtistsUseCase> recommendedArtistsUseCaseProvider;

  private final Provider<IsLyricsPluginInstalledUseCase> isLyricsPluginInstalledUseCaseProvider;

  /**
   * The field is named for a lyrics URL but is typed as LyricsFromPluginUseCase. The type decides
   * what gets injected, and the name only has to stay consistent across the constructor, create()
   * and newInstance.
   */
  private final Provider<LyricsFromPluginUseCase> getLyricsUrlFromPluginUseCaseProvider;

  private final Provider<IsInfoPluginInstalled> isInfoPluginInstalledProvider;

  /**
   * Same pattern: the field name mentions song info, while the injected type is
   * SongDataFromPluginUseCase.
   */
  private final Provider<SongDataFromPluginUseCase> getSongInfoPluginUseCaseProvider;

  private final Provider<IsChromecastPluginInstalled> isChromecastPluginInstalledProvider;

  /**
   * Every parameter has a distinct type, so a mismatched order between create(), this constructor
   * and newInstance fails to compile instead of silently swapping dependencies.
   */
  private SongDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<ServerInfoStateFlowUseCase> serverInfoStateFlowUseCaseProvider,
      Provider<SongFromIdUseCase> songFromIdUseCaseProvider,
      Provider<RecommendedArtistsUseCase> recommendedArtistsUseCaseProvider,
      Provider<IsLyricsPluginInstalledUseCase> isLyricsPluginInstalledUseCaseProvider,
      Provider<LyricsFromPluginUseCase> getLyricsUrlFromPluginUseCaseProvider,
      Provider<IsInfoPluginInstalled> isInfoPluginInstalledProvider,
      Provider<SongDataFromPluginUseCase> getSongInfoPluginUseCaseProvider,
      Provider<IsChromecastPluginInstalled> isChromecastPluginInstalledProvider) {
    this.contextProvider = contextProvider;
    this.serverInfoStateFlowUseCaseProvider = serverInfoStateFlowUseCaseProvider;
    this.songFromIdUseCaseProvider = songFromIdUseCaseProvider;
    this.recommendedArtistsUseCaseProvider = recommendedArtistsUseCaseProvider;
    this.isLyricsPluginInstalledUseCaseProvider = isLyricsPluginInstalledUseCaseProvider;
    this.getLyricsUrlFromPluginUseCaseProvider = getLyricsUrlFromPluginUseCaseProvider;
    this.isInfoPluginInstalledProvider = isInfoPluginInstalledProvider;
    this.getSongInfoPluginUseCaseProvider = getSongInfoPluginUseCaseProvider;
    this.isChromecastPluginInstalledProvider = isChromecastPluginInstalledProvider;
  }

  @Override
  public SongDetailViewModel get() {
    // All nine providers are resolved left to right on every call, and a new view model is
    // returned each time. Whether a use case is shared between view models depends on how its own
    // provider is bound.
    return newInstance(contextProvider.get(), serverInfoStateFlowUseCaseProvider.get(), songFromIdUseCaseProvider.get(), recommendedArtistsUseCaseProvider.get(), isLyricsPluginInstalledUseCaseProvider.get(), getLyricsUrlFromPluginUseCaseProvider.get(), isInfoPluginInstalledProvider.get(), getSongInfoPluginUseCaseProvider.get(), isChromecastPluginInstalledProvider.get());
  }

  /**
   * Only stores the providers and resolves none of them, so no dependency is created until get()
   * runs.
   */
  public static SongDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<ServerInfoStateFlowUseCase> serverInfoStateFlowUseCaseProvider,
      Provider<SongFromIdUseCase> songFromIdUseCaseProvider,
      Provider<RecommendedArtistsUseCase> recommendedArtistsUseCaseProvider,
      Provider<IsLyricsPluginInstalledUseCase> isLyricsPluginInstalledUseCaseProvider,
      Provider<LyricsFromPluginUseCase> getLyricsUrlFromPluginUseCaseProvider,
      Provider<IsInfoPluginInstalled> isInfoPluginInstalledProvider,
      Provider<SongDataFromPluginUseCase> getSongInfoPluginUseCaseProvider,
      Provider<IsChromecastPluginInstalled> isChromecastPluginInstalledProvider) {
    return new SongDetailViewModel_Factory(contextProvider, serverInfoStateFlowUseCaseProvider, songFromIdUseCaseProvider, recommendedArtistsUseCaseProvider, isLyricsPluginInstalledUseCaseProvider, getLyricsUrlFromPluginUseCaseProvider, isInfoPluginInstalledProvider, getSongInfoPluginUseCaseProvider, isChromecastPluginInstalledProvider);
  }

  /**
   * Can be called without providers when all nine instances are already at hand. The result comes
   * straight from the constructor, so it is never null.
   */
  public static SongDetailViewModel newInstance(Context context,
      ServerInfoStateFlowUseCase serverInfoStateFlowUseCase, SongFromIdUseCase songFromIdUseCase,
      RecommendedArtistsUseCase recommendedArtistsUseCase,
      IsLyricsPluginInstalledUseCase isLyricsPluginInstalledUseCase,
      LyricsFromPluginUseCase getLyricsUrlFromPluginUseCase,
      IsInfoPluginInstalled isInfoPluginInstalled,
      SongDataFromPluginUseCase getSongInfoPluginUseCase,
      IsChromecastPluginInstalled isChromecastPluginInstalled) {
    // The argument order matches the SongDetailViewModel constructor exactly: the context comes
    // first and the Chromecast plugin check comes last.
    return new SongDetailViewModel(context, serverInfoStateFlowUseCase, songFromIdUseCase, recommendedArtistsUseCase, isLyricsPluginInstalledUseCase, getLyricsUrlFromPluginUseCase, isInfoPluginInstalled, getSongInfoPluginUseCase, isChromecastPluginInstalled);
  }
}
