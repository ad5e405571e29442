/*
 * On any media change, launches a coroutine in the view model's scope that reloads the audio list.
 */
package app.model

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelCallback(private val viewModel: MediaStoreAudioViewModel) : (Boolean) -> Unit {
    override fun invoke(selfChange: Boolean) {
        viewModel.viewModelScope.launch { viewModel.loadAudios() }
    }
}
