/*
 * Holds int ids as public non-final static fields: fifty-nine numbered fields set from integer
 * literals, then named fields copied from the app's R.string when the class initializes. Because
 * none is final, any caller can reassign one and every later reader sees the new value; the
 * R.string copies are taken once, at class initialization, and do not follow a later reassignment
 * of anything else.
 */
package app.injection;

import se.belberex.R;

/**
 * Abstract with no instance members, so it is only ever used through its static fields.
 */
public abstract class StringIds {

    /**
     * Plain integer literals rather than R references, so they keep exactly the value written here
     * whatever the resource table holds; look a value up by its field name, never by position in
     * the list.
     */
    public static int stringRes01 = 2131887091;
    /**
     * Neighbouring literals can differ by more than one, as between stringRes02 and stringRes03,
     * so stringResN plus one is not a rule for finding the next value.
     */
    public static int stringRes02 = 2131887092;
    public static int stringRes03 = 2131887094;
    public static int stringRes04 = 2131887095;
    public static int stringRes05 = 2131887096;
    public static int stringRes06 = 2131887097;
    public static int stringRes07 = 2131887101;
    public static int stringRes08 = 2131887103;
    public static int stringRes09 = 2131887104;
    public static int stringRes10 = 2131887106;
    public static int stringRes11 = 2131887107;
    public static int stringRes12 = 2131887108;
    public static int stringRes13 = 2131887109;
    public static int stringRes14 = 2131887110;
    public static int stringRes15 = 2131887112;
    public static int stringRes16 = 2131887113;
    public static int stringRes17 = 2131887114;
    public static int stringRes18 = 2131887115;
    public static int stringRes19 = 2131887116;
    public static int stringRes20 = 2131887117;
    public static int stringRes21 = 2131887121;
    public static int stringRes22 = 2131887122;
    public static int stringRes23 = 2131887123;
    public static int stringRes24 = 2131887125;
    public static int stringRes25 = 2131887126;
    public static int stringRes26 = 2131887128;
    /**
     * From here the values no longer rise with the field number, since stringRes27 is smaller than
     * stringRes26, so the numbering gives no ordering of the values.
     */
    public static int stringRes27 = 2131886182;
    public static int stringRes28 = 2131887170;
    public static int stringRes29 = 2131886188;
    public static int stringRes30 = 2131887217;
    public static int stringRes31 = 2131886190;
    public static int stringRes32 = 2131887250;
    public static int stringRes33 = 2131886264;
    public static int stringRes34 = 2131887352;
    public static int stringRes35 = 2131886348;
    public static int stringRes36 = 2131887402;
    public static int stringRes37 = 2131886420;
    public static int stringRes38 = 2131887409;
    public static int stringRes39 = 2131886621;
    public static int stringRes40 = 2131887411;
    public static int stringRes41 = 2131886670;
    public static int stringRes42 = 2131886792;
    public static int stringRes43 = 2131887033;
    public static int stringRes44 = 2131887052;
    public static int stringRes45 = 2131887066;
    public static int stringRes46 = 2131887067;
    public static int stringRes47 = 2131887068;
    public static int stringRes48 = 2131887069;
    public static int stringRes49 = 2131887070;
    public static int stringRes50 = 2131887071;
    public static int stringRes51 = 2131887072;
    public static int stringRes52 = 2131887077;
    public static int stringRes53 = 2131887078;
    public static int stringRes54 = 2131887079;
    public static int stringRes55 = 2131887080;
    public static int stringRes56 = 2131887084;
    public static int stringRes57 = 2131887085;
    public static int stringRes58 = 2131887087;
    public static int stringRes59 = 2131887088;

    // Names the callers use, pointing at the app's R.
    public static int acceptTerms = R.string.acceptTerms;
    /**
     * Each named field reads the R.string field of exactly the same name, so renaming or deleting
     * that string resource stops compilation here until the field is changed to match.
     */
    public static int activate = R.string.activate;
    public static int activationError = R.string.activationError;
    public static int bottomText = R.string.bottomText;
    public static int buttonLabel = R.string.buttonLabel;
    public static int emailPlaceholder = R.string.emailPlaceholder;
    public static int emailSubtitle = R.string.emailSubtitle;
    public static int emailTitle = R.string.emailTitle;
    public static int errorMessage = R.string.errorMessage;
    public static int errorTitle = R.string.errorTitle;
    public static int firstContentText = R.string.firstContentText;
    public static int firstFieldLabel = R.string.firstFieldLabel;
    public static int genericCodeError = R.string.genericCodeError;
    public static int invalidCodeError = R.string.invalidCodeError;
    public static int loginErrorText = R.string.loginErrorText;
    public static int loginErrorTitle = R.string.loginErrorTitle;
    public static int marketingConsent = R.string.marketingConsent;
    public static int nameSubtitle = R.string.nameSubtitle;
    public static int nameTitle = R.string.nameTitle;
    public static int next = R.string.next;
    public static int nextButton = R.string.nextButton;
    public static int nonDigitCodeError = R.string.nonDigitCodeError;
    /**
     * The named fields are in ASCII name order, which puts otpWarningCall through otpWarningExit
     * before otp_code_sent_to because uppercase letters sort before the underscore.
     */
    public static int otpWarningCall = R.string.otpWarningCall;
    public static int otpWarningConfirm = R.string.otpWarningConfirm;
    public static int otpWarningExit = R.string.otpWarningExit;
    /**
     * The snake_case otp_ fields read their own R.string entries, separate from camelCase fields
     * such as invalidCodeError or resendCode; distinct resource names receive distinct ids, so
     * each field here must name the exact resource the caller wants.
     */
    public static int otp_code_sent_to = R.string.otp_code_sent_to;
    public static int otp_generic_error = R.string.otp_generic_error;
    public static int otp_invalid_code = R.string.otp_invalid_code;
    public static int otp_non_digit_code = R.string.otp_non_digit_code;
    public static int otp_resend_code = R.string.otp_resend_code;
    public static int otp_resend_code_countdown = R.string.otp_resend_code_countdown;
    public static int otp_title = R.string.otp_title;
    public static int otp_unknown_error_message = R.string.otp_unknown_error_message;
    public static int otp_unknown_error_title = R.string.otp_unknown_error_title;
    public static int resendCode = R.string.resendCode;
    public static int resendCodeCountdown = R.string.resendCodeCountdown;
    public static int secondContentText = R.string.secondContentText;
    public static int secondFieldLabel = R.string.secondFieldLabel;
    public static int secondTextButtonLabel = R.string.secondTextButtonLabel;
    public static int termsButtonLabel = R.string.termsButtonLabel;
    public static int termsLink = R.string.termsLink;
    public static int termsListHeader = R.string.termsListHeader;
    public static int termsText = R.string.termsText;
    public static int termsTitle = R.string.termsTitle;
    public static int textButtonLabel = R.string.textButtonLabel;
    public static int tooManyIncorrectText = R.string.tooManyIncorrectText;
    public static int tooManyIncorrectTitle = R.string.tooManyIncorrectTitle;
    public static int tooManyRequestedText = R.string.tooManyRequestedText;
    public static int tooManyRequestedTitle = R.string.tooManyRequestedTitle;
    public static int verifyEmailSubtitle = R.string.verifyEmailSubtitle;
    public static int verifyEmailTitle = R.string.verifyEmailTitle;
}
