package luci.sixsixsix.powerampache2.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import luci.sixsixsix.powerampache2.MusicApplication

/** A view model of the current destination, made by the app's graph. */
@Composable
inline fun <reified VM : ViewModel> appViewModel(): VM =
    viewModel(factory = (LocalContext.current.applicationContext as MusicApplication).graph.viewModelFactory)
