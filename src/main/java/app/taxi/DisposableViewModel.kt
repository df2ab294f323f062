/*
 * Base ViewModel that collects RxJava Disposables registered through addDisposable and disposes
 * them all when the ViewModel is cleared.
 */
package app.taxi

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class DisposableViewModel: ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }

    fun Disposable.addDisposable() {
        disposables.add(this)
    }
}
