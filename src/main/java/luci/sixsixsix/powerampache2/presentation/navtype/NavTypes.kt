/*
 * Supplies nav argument types: a generic one for Serializable models, used for users and server
 * info, and enum types for the theme and the streaming quality. A Serializable value goes into a
 * Bundle as it is and into a route as encoded serializer text, with a fixed marker standing for
 * null.
 */
package luci.sixsixsix.powerampache2.presentation.navtype

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.primitives.DECODED_NULL
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.ENCODED_NULL
import com.ramcosta.composedestinations.navargs.serializable.DefaultSerializableNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import luci.sixsixsix.powerampache2.domain.models.PowerAmpTheme
import luci.sixsixsix.powerampache2.domain.models.ServerInfo
import luci.sixsixsix.powerampache2.domain.models.StreamingQuality
import luci.sixsixsix.powerampache2.domain.models.User
import java.io.Serializable

/** A nav argument of a Serializable class, carried in the route as base64. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SerializableNavType<T : Serializable> : DestinationsNavType<T?>() {
    private val serializer = DefaultSerializableNavTypeSerializer()

    override fun put(bundle: Bundle, key: String, value: T?) = bundle.putSerializable(key, value)
    override fun get(bundle: Bundle, key: String): T? = bundle.getSerializable(key) as T?
    override fun get(savedStateHandle: SavedStateHandle, key: String): T? = savedStateHandle.get<T?>(key)

    /**
     * Reverses serializeValue: the decoded null marker gives null, and any other text goes back
     * through the serializer.
     */
    override fun parseValue(value: String): T? =
        if (value == DECODED_NULL) null else serializer.fromRouteString(value) as T

    /**
     * The serializer's text is encoded for the route so that it can sit in a path segment.
     */
    override fun serializeValue(value: T?): String =
        if (value == null) ENCODED_NULL else encodeForRoute(serializer.toRouteString(value))
}

/**
 * One shared instance per argument type.
 */
val userNavType = SerializableNavType<User>()
val serverInfoNavType = SerializableNavType<ServerInfo>()
val powerAmpThemeNavType = DestinationsEnumNavType(PowerAmpTheme::class.java)
val streamingQualityNavType = DestinationsEnumNavType(StreamingQuality::class.java)
