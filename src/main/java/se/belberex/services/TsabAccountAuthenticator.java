/*
 * Account authenticator for the Android account manager. Adding an account is the only supported
 * operation: addAccount returns an intent for the profile landing page. confirmCredentials returns
 * null, and every other operation throws UnsupportedOperationException.
 */
package se.belberex.services;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.belberex.profile.ProfileLandingPageActivity;

public class TsabAccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Holds the application context, so the authenticator keeps no reference to the service or
     * activity it was created with.
     */
    private final Context appContext;

    TsabAccountAuthenticator(Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        final Bundle bundle = new Bundle();
        Intent intent = ProfileLandingPageActivity.createIntent(appContext);
        // Returning a bundle that holds only KEY_INTENT tells the account manager to launch the
        // landing page rather than treating this as a finished result.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Returns null without using the response or checking the account.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // We don't use auth token.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // We don't use auth token.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // We don't use auth token.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        // We don't support any features.
        throw new UnsupportedOperationException();
    }
}
