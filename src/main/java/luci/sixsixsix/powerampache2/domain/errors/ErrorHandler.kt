package luci.sixsixsix.powerampache2.domain.errors

import android.content.Context
import android.util.Log
import luci.sixsixsix.powerampache2.R
import retrofit2.HttpException
import java.io.IOException

/** Turns what went wrong into the text the user sees, and logs it. */
class ErrorHandler(private val context: Context) {
    operator fun invoke(label: String, e: Throwable): String {
        val message = when (e) {
            is MusicException -> e.musicError.errorMessage
            is HttpException -> context.getString(R.string.error_http_exception)
            is IOException -> context.getString(R.string.error_io_exception)
            else -> e.localizedMessage ?: e.toString()
        }
        Log.e(label, message, e)
        return message
    }
}
