package luci.sixsixsix.powerampache2.domain.errors

import luci.sixsixsix.powerampache2.domain.models.MusicError

/** An error the music server answered with; its message is the server's own. */
class MusicException(val musicError: MusicError) : Exception(musicError.errorMessage)
