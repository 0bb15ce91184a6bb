package luci.sixsixsix.powerampache2.domain.mappers

import java.time.OffsetDateTime

/** Reads the dates the server writes (ISO-8601 with an offset). */
class DateMapper {
    fun isoStringToEpochSeconds(iso: String): Long? =
        runCatching { OffsetDateTime.parse(iso).toEpochSecond() }.getOrNull()
}
