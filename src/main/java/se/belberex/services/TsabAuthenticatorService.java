/*
 * Bound service that exposes a TsabAccountAuthenticator to the system. onCreate builds the
 * authenticator, and onBind returns its binder.
 */
package se.belberex.services;

import android.content.Intent;
import android.os.IBinder;

import servicedi.BaseService;

public class TsabAuthenticatorService extends BaseService {

    private TsabAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate having run first, which the service lifecycle guarantees before any
        // bind.
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new TsabAccountAuthenticator(this);
    }
}
