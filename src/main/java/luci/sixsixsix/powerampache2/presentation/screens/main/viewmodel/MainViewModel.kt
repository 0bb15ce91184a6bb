package luci.sixsixsix.powerampache2.presentation.screens.main.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MainViewModel(application: Application) : AndroidViewModel(application)
