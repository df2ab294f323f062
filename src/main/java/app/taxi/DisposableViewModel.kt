package app.taxi

import androidx.lifecycle.ViewModel

abstract class DisposableViewModel: ViewModel() {
    private val disposables = m6.a_2()

    override fun onCleared() {
        super.onCleared()

        // Everything added through addDisposable is released together when the ViewModel is
        // cleared.
        disposables.e()
    }

    fun m6.b_2.addDisposable() {
        disposables.d(this)
    }
}
