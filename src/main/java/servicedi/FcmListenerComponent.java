package servicedi;

import se.belberex.services.TsabFcmListenerService;

/**
 * Injects the service's fields; the component its Hilt base gets from its component manager implements it.
 */
public interface FcmListenerComponent {

    void injectTsabFcmListenerService(TsabFcmListenerService service);

}
