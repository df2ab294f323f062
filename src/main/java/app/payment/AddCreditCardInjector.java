/*
 * Static setters, each writing one dependency straight into a public field of an
 * AddCreditCardActivity, with no null check and no return value. The four calls are independent,
 * so their order does not matter, but each field stays unset until its setter has run.
 */
package app.payment;

import analytics.Analytics;

import config.BamboraEnvironment;

import app.booking4.UserDataRepository;

import payment.flow.PaymentPresenter;

import se.belberex.payment.AddCreditCardActivity;

public abstract class AddCreditCardInjector {

    public static void injectAnalytics(AddCreditCardActivity addCreditCardActivity, Analytics analytics) {
        addCreditCardActivity.analytics = analytics;
    }

    public static void injectBamboraEnvironment(AddCreditCardActivity addCreditCardActivity, BamboraEnvironment bamboraEnvironment) {
        addCreditCardActivity.bamboraEnvironment = bamboraEnvironment;
    }

    public static void injectPresenter(AddCreditCardActivity addCreditCardActivity, PaymentPresenter paymentPresenter) {
        addCreditCardActivity.presenter = paymentPresenter;
    }

    public static void injectUserDataRepository(AddCreditCardActivity addCreditCardActivity, UserDataRepository userDataRepository) {
        addCreditCardActivity.userDataRepository = userDataRepository;
    }
}
