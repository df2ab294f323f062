/*
 * Checks the Presenter lifecycle with an empty model and callback: start requires restoreState
 * first, and onStopDisposer holds disposables only from start until stop.
 */
package app.presenter

import io.reactivex.rxjava3.disposables.Disposable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PresenterTest {
    /**
     * The model and callback have no members, so only the base class's lifecycle is exercised.
     */
    private class TestPresenter : Presenter<PresenterModel, PlaybackCallback>(object : PresenterModel {})

    @Test
    fun stopDisposesWhatWasAddedWhileStartedAndLaterAddsAtOnce() {
        val presenter = TestPresenter()
        presenter.setCallback(object : PlaybackCallback {})
        assertThrows(IllegalStateException::class.java) { presenter.start() }
        presenter.restoreState(null)
        presenter.start()
        val whileStarted = Disposable.empty().disposeWith(presenter.onStopDisposer)
        assertFalse(whileStarted.isDisposed)
        presenter.stop()
        assertTrue(whileStarted.isDisposed)
        // After stop, a disposable added with addTo is disposed at once instead of being held.
        assertTrue(Disposable.empty().addTo(presenter.onStopDisposer).isDisposed)
    }
}
