package app.booking3;

import rx.RxFlowable;

public interface ScreenPresenter extends PresenterBase {

    /**
     * Navigation is exposed as an RxFlowable for observers to subscribe to.
     */
    RxFlowable getNavigator();
}
