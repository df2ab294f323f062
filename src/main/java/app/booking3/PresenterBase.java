package app.booking3;

import rx.Observable;

import rx.RxSingle;

import app.presenter.PresenterModel;

/**
 * Loading yields a stream of states, while detail for one id yields a single result.
 */
public interface PresenterBase extends PresenterModel {

    Observable createLoadState(boolean refresh);

    RxSingle createDetailState(long id);
}
