package app.background;

import servicedi.BaseService;

/**
 * Injects the service's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface BackgroundInjector {

    void injectFcmService(BaseService service);

}
