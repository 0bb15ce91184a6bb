/*
 * Moves data between three layers: the nullable DTOs Gson fills from the server, the database
 * entities, and the domain models. The DTO-to-entity functions replace missing text with an empty
 * string and missing numbers with 0. They also tag rows with the multiUserId the caller passes,
 * and users with the serverUrl as well. The entity-to-model functions copy fields across and drop
 * those tags. Flags that may arrive as a boolean, a number or a string all pass through
 * Any?.toInt, and artists go straight from DTO to model.
 */
package luci.sixsixsix.powerampache2.data.local.entities

import luci.sixsixsix.powerampache2.data.remote.dto.AlbumDto
import luci.sixsixsix.powerampache2.data.remote.dto.ArtistDto
import luci.sixsixsix.powerampache2.data.remote.dto.AuthDto
import luci.sixsixsix.powerampache2.data.remote.dto.PlaylistDto
import luci.sixsixsix.powerampache2.data.remote.dto.SongDto
import luci.sixsixsix.powerampache2.data.remote.dto.UserDto
import luci.sixsixsix.powerampache2.domain.models.Album
import luci.sixsixsix.powerampache2.domain.models.Artist
import luci.sixsixsix.powerampache2.domain.models.LocalSettings
import luci.sixsixsix.powerampache2.domain.models.Playlist
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.Session
import luci.sixsixsix.powerampache2.domain.models.Song
import luci.sixsixsix.powerampache2.domain.models.SortOrder
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality
import luci.sixsixsix.powerampache2.domain.models.User

/**
 * Every nullable field gets a default, so a ping answer without a songs count still stores songs =
 * 0; server, version and compatible are not kept.
 */
fun AuthDto.toSessionEntity() = SessionEntity(
    auth = auth ?: "",
    sessionExpire = sessionExpire ?: "",
    api = api ?: "",
    update = update ?: "",
    add = add ?: "",
    clean = clean ?: "",
    songs = songs ?: 0,
    albums = albums ?: 0,
    artists = artists ?: 0,
    playlists = playlists ?: 0,
)

/**
 * A field-for-field copy, since the entity already holds no nulls.
 */
fun SessionEntity.toSession() = Session(
    auth = auth, sessionExpire = sessionExpire, api = api, update = update, add = add,
    clean = clean, songs = songs, albums = albums, artists = artists, playlists = playlists,
)

/** The server writes some flags as true/false and others as 0/1. */
fun Any?.toInt(): Int = when (this) {
    is Boolean -> if (this) 1 else 0
    is Number -> toInt()
    is String -> toIntOrNull() ?: if (toBoolean()) 1 else 0
    else -> 0
}

/**
 * Any?.toInt turns true, 1, "1" and "true" into 1, and false, null and "yes" into 0. Inside its
 * Number branch, toInt() is Number's own member, so a Gson Double 1.0 gives 1 without recursing.
 * disabled is true only for exactly 1, so 2 or "2" leave it false. streamToken and fullName stay
 * nullable.
 */
fun UserDto.toUserEntity(serverUrl: String, multiUserId: String) = UserEntity(
    id = id ?: "",
    username = username ?: "",
    email = email ?: "",
    access = access ?: 0,
    streamToken = streamToken,
    fullNamePublic = fullNamePublic.toInt(),
    fullName = fullName,
    disabled = disabled.toInt() == 1,
    createDate = createDate ?: 0,
    lastSeen = lastSeen ?: 0,
    website = website ?: "",
    state = state ?: "",
    city = city ?: "",
    art = art ?: "",
    serverUrl = serverUrl,
    multiUserId = multiUserId,
)

/**
 * multiUserId is dropped; every other field copies over.
 */
fun UserEntity.toUser() = User(
    id = id, username = username, email = email, access = access, streamToken = streamToken,
    fullNamePublic = fullNamePublic, fullName = fullName, disabled = disabled,
    createDate = createDate, lastSeen = lastSeen, website = website, state = state, city = city,
    art = art, serverUrl = serverUrl,
)

/**
 * artistId and artistName come from the nested artist object and turn empty when it is absent. The
 * three list indices start at -1 for every album built here, and toAlbum doesn't pass them on.
 */
fun AlbumDto.toAlbumEntity(multiUserId: String) = AlbumEntity(
    id = id,
    name = name ?: "",
    artistId = artist?.id ?: "",
    artistName = artist?.name ?: "",
    songCount = songCount ?: 0,
    year = year ?: 0,
    time = time ?: 0,
    artUrl = art ?: "",
    flag = flag.toInt(),
    rating = rating ?: 0,
    averageRating = averageRating ?: 0f,
    recentIndex = -1,
    newestIndex = -1,
    frequentIndex = -1,
    multiUserId = multiUserId,
)

fun AlbumEntity.toAlbum() = Album(
    id = id, name = name, artistId = artistId, artistName = artistName, songCount = songCount,
    year = year, time = time, artUrl = artUrl, flag = flag, rating = rating,
    averageRating = averageRating,
)

/**
 * Same defaulting as albums, so a flag of "true" or 1 stores 1.
 */
fun PlaylistDto.toPlaylistEntity(multiUserId: String) = PlaylistEntity(
    id = id,
    name = name ?: "",
    owner = owner ?: "",
    items = items ?: 0,
    type = type ?: "",
    artUrl = art ?: "",
    flag = flag.toInt(),
    rating = rating ?: 0,
    multiUserId = multiUserId,
)

fun PlaylistEntity.toPlaylist() = Playlist(
    id = id, name = name, owner = owner, items = items, type = type, artUrl = artUrl,
    flag = flag, rating = rating,
)

/**
 * The DTO's id becomes mediaId, and the album and artist fields come from nested objects, empty
 * when absent. mime stays nullable.
 */
fun SongDto.toSongEntity(multiUserId: String) = SongEntity(
    mediaId = id,
    title = title ?: "",
    albumId = album?.id ?: "",
    albumName = album?.name ?: "",
    artistId = artist?.id ?: "",
    artistName = artist?.name ?: "",
    track = track ?: 0,
    time = time ?: 0,
    year = year ?: 0,
    bitrate = bitrate ?: 0,
    mime = mime,
    songUrl = url ?: "",
    imageUrl = art ?: "",
    flag = flag.toInt(),
    rating = rating ?: 0,
    playCount = playCount ?: 0,
    lyrics = lyrics ?: "",
    multiUserId = multiUserId,
)

/**
 * The downloaded row keeps a boolean flag, true only when flag is exactly 1, and holds songUri
 * instead of a stream address. Track, year, bitrate, rating, play count and lyrics are not stored.
 */
fun Song.toDownloadedSongEntity(songUri: String, owner: String, multiUserId: String) = DownloadedSongEntity(
    mediaId = mediaId, title = title, albumId = albumId, albumName = albumName, artistId = artistId,
    artistName = artistName, songUri = songUri, time = time, mime = mime, imageUrl = imageUrl,
    owner = owner, flag = flag == 1, multiUserId = multiUserId,
)

/**
 * Fields the downloaded row lacks come back as 0 or "", and songUrl carries the local songUri. A
 * flag of 2 therefore goes in as false and returns as 0.
 */
fun DownloadedSongEntity.toSong() = Song(
    mediaId = mediaId, title = title, albumId = albumId, albumName = albumName,
    artistId = artistId, artistName = artistName, track = 0, time = time, year = 0, bitrate = 0,
    mime = mime, songUrl = songUri, imageUrl = imageUrl, flag = if (flag) 1 else 0, rating = 0,
    playCount = 0, lyrics = "",
)

fun SongEntity.toSong() = Song(
    mediaId = mediaId, title = title, albumId = albumId, albumName = albumName,
    artistId = artistId, artistName = artistName, track = track, time = time, year = year,
    bitrate = bitrate, mime = mime, songUrl = songUrl, imageUrl = imageUrl, flag = flag,
    rating = rating, playCount = playCount, lyrics = lyrics,
)

/**
 * Null genre names are skipped, and the rest are joined with the default ", " separator. Rock,
 * null and Jazz give "Rock, Jazz", and a missing list gives "".
 */
fun ArtistDto.toArtist() = Artist(
    id = id,
    name = name ?: "",
    albumCount = albumCount ?: 0,
    songCount = songCount ?: 0,
    genre = genre.orEmpty().mapNotNull { it.name }.joinToString(),
    artUrl = art ?: "",
)

/**
 * find takes the first entry whose name or bitrate matches. A stored value that no entry has falls
 * back to SYSTEM, VERY_HIGH or ASC instead of failing.
 */
fun LocalSettingsEntity.toLocalSettings() = LocalSettings(
    username = username,
    theme = PowerAmpTheme.entries.find { it.name == theme } ?: PowerAmpTheme.SYSTEM,
    enableRemoteLogging = enableRemoteLogging,
    hideDonationButton = hideDonationButton,
    smartDownloadEnabled = smartDownloadEnabled,
    enableAutoUpdates = enableAutoUpdates,
    streamingQuality = StreamingQuality.entries.find { it.bitrate == streamingQuality } ?: StreamingQuality.VERY_HIGH,
    isNormalizeVolumeEnabled = isNormalizeVolumeEnabled,
    isMonoAudioEnabled = isMonoAudioEnabled,
    isGlobalShuffleEnabled = isGlobalShuffleEnabled,
    playlistSongsSorting = SortOrder.entries.find { it.name == playlistSongsSorting } ?: SortOrder.ASC,
    isOfflineModeEnabled = isOfflineModeEnabled,
    isDownloadsSdCard = isDownloadsSdCard,
)

/**
 * The inverse of toLocalSettings, so a round trip keeps the same choices while those enum names
 * and bitrates exist.
 */
fun LocalSettings.toLocalSettingsEntity() = LocalSettingsEntity(
    username = username,
    theme = theme.name,
    enableRemoteLogging = enableRemoteLogging,
    hideDonationButton = hideDonationButton,
    smartDownloadEnabled = smartDownloadEnabled,
    enableAutoUpdates = enableAutoUpdates,
    streamingQuality = streamingQuality.bitrate,
    isNormalizeVolumeEnabled = isNormalizeVolumeEnabled,
    isMonoAudioEnabled = isMonoAudioEnabled,
    isGlobalShuffleEnabled = isGlobalShuffleEnabled,
    playlistSongsSorting = playlistSongsSorting.name,
    isOfflineModeEnabled = isOfflineModeEnabled,
    isDownloadsSdCard = isDownloadsSdCard,
)
