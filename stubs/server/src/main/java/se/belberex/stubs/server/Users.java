// Part of the stub server: a stand-in for the company's backend, for development and tests only.
// Activation (phone/e-mail OTPs, device keys), users, vouchers, company accounts and device logout, in memory.
package se.belberex.stubs.server;

import static se.belberex.stubs.server.Json.bool;
import static se.belberex.stubs.server.Json.obj;
import static se.belberex.stubs.server.Json.text;
import static se.belberex.stubs.server.StubServer.LOG;
import static se.belberex.stubs.server.StubServer.locked;
import static se.belberex.stubs.server.StubServer.ownUser;

import com.fasterxml.jackson.databind.JsonNode;
import io.javalin.Javalin;
import io.javalin.http.Context;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongPredicate;
import se.belberex.stubs.server.Json.Fail;

/**
 * Serves activation, device logout, user, voucher and company-account endpoints from in-memory
 * maps, seeded in the constructor from the semicolon-separated users.csv, vouchers.csv and
 * accounts.csv resources. routes wraps each handler with locked on this object, and the handlers
 * read and change the shared users, activations and devices maps. Activation runs per device,
 * keyed by the X-Device-Id header: initiate creates an Activation, the validate and add steps fill
 * it in and set its flags, and complete creates or updates the User, records the device's RSA key
 * in devices and drops the Activation. Errors are reported by throwing Fail with an HTTP status
 * and an error code.
 */
final class Users {
    record Device(long userId, RSAPublicKey key) {
    }

    static final class User {
        final long id;
        final String phone;
        String email;
        String firstName;
        String lastName;
        Boolean marketingOptIn;
        final Instant created = Instant.now();
        final List<Map<String, Object>> vouchers = new ArrayList<>();
        final Map<Long, Map<String, Object>> accounts = new LinkedHashMap<>();
        final Set<String> deviceIds = new HashSet<>();

        User(long id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** One device's activation in progress, keyed by the X-Device-Id header the app sends on every call. */
    private static final class Activation {
        String phone;
        RSAPublicKey key;
        User existing;
        String phoneOtp;
        String emailOtp;
        int fails;
        int resends;
        boolean phoneOk;
        boolean emailOk;
        String email;
        String firstName;
        String lastName;
    }

    private static final int MAX_FAILS = 3;
    private static final int MAX_RESENDS = 3;
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> lastOtp = new ConcurrentHashMap<>();
    final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, Activation> activations = new HashMap<>();
    final Map<Long, User> users = new HashMap<>();
    private final Map<String, String[]> voucherCodes = new HashMap<>();
    private final Map<Long, String[]> companyAccounts = new HashMap<>();
    private long nextUserId = 1000;
    /** Set by Trips: whether a user has an ongoing or future booking (then the user can't be deleted). */
    LongPredicate hasActiveTrips = id -> false;

    Users() {
        for (String[] row : readData("users.csv")) {
            User user = newUser(row[0]);
            user.email = row[1];
            user.firstName = row[2];
            user.lastName = row[3];
            user.marketingOptIn = false;
        }
        for (String[] row : readData("vouchers.csv")) voucherCodes.put(row[0].toUpperCase(), row);
        for (String[] row : readData("accounts.csv")) companyAccounts.put(Long.parseLong(row[0]), row);
    }

    /** Lines of a semicolon-separated resource of this module, without comment lines. */
    static List<String[]> readData(String resource) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Users.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split(";", -1));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
        return rows;
    }

    void routes(Javalin app) {
        app.post("/activation/initiate", locked(this, this::initiate));
        app.post("/activation/resend-phone-otp", locked(this, this::resendPhoneOtp));
        app.post("/activation/validate-phone-otp", locked(this, this::validatePhoneOtp));
        app.patch("/activation/add-email", locked(this, this::addEmail));
        app.post("/activation/resend-email-otp", locked(this, this::resendEmailOtp));
        app.post("/activation/validate-email-otp", locked(this, this::validateEmailOtp));
        app.patch("/activation/add-name", locked(this, this::addName));
        app.post("/activation/complete", locked(this, this::complete));
        app.delete("/devices/logout", locked(this, c -> {
            Device device = devices.remove(deviceId(c));
            if (device != null && users.containsKey(device.userId())) users.get(device.userId()).deviceIds.remove(deviceId(c));
            return obj("success", device != null);
        }));
        app.get("/users/{userId}", locked(this, c -> userJson(user(c))));
        app.patch("/users/{userId}", locked(this, this::updateUser));
        app.delete("/users/{userId}", locked(this, this::deleteUser));
        app.post("/users/{userId}/vouchers", locked(this, this::addVoucher));
        app.post("/users/{userId}/accounts", locked(this, this::addAccount));
        app.get("/users/{userId}/accounts", locked(this, c -> new ArrayList<>(user(c).accounts.values())));
        app.delete("/users/{userId}/accounts/{accountNumber}", locked(this, c -> {
            if (user(c).accounts.remove(Long.parseLong(c.pathParam("accountNumber"))) == null) {
                throw new Fail(404, "ACCOUNT_NOT_FOUND", "The user has no such account");
            }
            return obj("success", true);
        }));
        app.post("/accounts/{accountId}/validate", locked(this, this::validateAccount));
    }

    private static String deviceId(Context ctx) {
        String id = ctx.header("X-Device-Id");
        return id == null ? "-" : id;
    }

    private String otp(String to) {
        String otp = String.format("%04d", random.nextInt(10_000)); // four digits, as the app's code field takes
        lastOtp.put(to, otp);
        LOG.info("OTP for {}: {}", to, otp);
        return otp;
    }

    private Activation activation(Context ctx) {
        Activation a = activations.get(deviceId(ctx));
        if (a == null) throw new Fail(412, "ACTIVATION_NOT_INITIATED", "No activation started on this device");
        return a;
    }

    private static Map<String, Object> status(String status, Activation a, Long userId) {
        return obj("status", status, "isExistingUser", a.existing != null, "userId", userId, "email", a.email);
    }

    private User newUser(String phone) {
        User user = new User(++nextUserId, phone);
        users.put(user.id, user);
        return user;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private Object initiate(Context ctx) {
        JsonNode body = Json.read(ctx.body());
        String phone = text(body, "phone");
        if (phone == null || !phone.replace(" ", "").matches("\\+?\\d{7,15}")) {
            throw new Fail(400, "INVALID_PHONE_NUMBER", "Not a phone number: " + phone);
        }
        Activation a = new Activation();
        a.phone = phone.replace(" ", "");
        a.key = rsaKey(body.get("publicKey"));
        a.existing = byPhone(a.phone);
        a.phoneOtp = otp(a.phone);
        activations.put(deviceId(ctx), a);
        return status("PHONE_OTP_INITIATED", a, null);
    }

    /** The device's public key from its JWK {kty, alg, use, n, e}. */
    private static RSAPublicKey rsaKey(JsonNode jwk) {
        if (!"RSA".equals(text(jwk, "kty")) || text(jwk, "n") == null || text(jwk, "e") == null) {
            throw new Fail(400, "BAD_REQUEST", "publicKey must be an RSA JWK");
        }
        try {
            Base64.Decoder d = Base64.getUrlDecoder();
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, d.decode(text(jwk, "n"))),
                    new BigInteger(1, d.decode(text(jwk, "e"))));
            return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            throw new Fail(400, "BAD_REQUEST", "Unreadable publicKey: " + e.getMessage());
        }
    }

    private Object resendPhoneOtp(Context ctx) {
        Activation a = activation(ctx);
        if (++a.resends > MAX_RESENDS) throw new Fail(429, "TOO_MANY_OTP_RESEND_REQUESTS", "Too many resends");
        a.phoneOtp = otp(a.phone);
        return status("PHONE_OTP_INITIATED", a, null);
    }

    /** Counts a wrong OTP; the third one ends the activation. */
    private void checkOtp(Context ctx, Activation a, String expected) {
        String otp = text(Json.read(ctx.body()), "otp");
        if (expected != null && expected.equals(otp)) {
            a.fails = 0;
            return;
        }
        if (++a.fails >= MAX_FAILS) {
            activations.remove(deviceId(ctx));
            throw new Fail(400, "TOO_MANY_OTP_FAILED_ATTEMPTS", "Too many wrong codes, start again");
        }
        throw new Fail(400, "INVALID_OTP", "Wrong code");
    }

    private Object validatePhoneOtp(Context ctx) {
        Activation a = activation(ctx);
        checkOtp(ctx, a, a.phoneOtp);
        a.phoneOk = true;
        if (a.existing == null) return status("PHONE_OTP_COMPLETE_NEW_USER", a, null);
        if (a.existing.deviceIds.contains(deviceId(ctx))) return status("PHONE_OTP_COMPLETE_EXISTING_DEVICE", a, null);
        // A returning user on a new device proves the e-mail address too.
        a.email = a.existing.email;
        a.emailOtp = otp(a.email);
        return status("EMAIL_OTP_INITIATED", a, null);
    }

    private Object addEmail(Context ctx) {
        Activation a = activation(ctx);
        if (!a.phoneOk) throw new Fail(412, "PHONE_NOT_VERIFIED", "Verify the phone number first");
        String email = checkEmail(text(Json.read(ctx.body()), "email"));
        User owner = users.values().stream().filter(u -> email.equalsIgnoreCase(u.email)).findFirst().orElse(null);
        if (owner != null && owner != a.existing) throw new Fail(400, "USER_EMAIL_EXISTS", "E-mail address in use");
        a.email = email;
        a.emailOk = false;
        a.emailOtp = otp(email);
        // A returning user's new address is proved with the code before the activation completes.
        return status(a.existing == null ? "EMAIL_ADDED" : "EMAIL_OTP_INITIATED", a, null);
    }

    private static String checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(400, "INVALID_EMAIL", "Not an e-mail address: " + email);
        }
        return email;
    }

    private Object resendEmailOtp(Context ctx) {
        Activation a = activation(ctx);
        if (a.email == null) throw new Fail(412, "EMAIL_MISSING", "No e-mail address to send a code to");
        if (++a.resends > MAX_RESENDS) throw new Fail(429, "TOO_MANY_OTP_RESEND_REQUESTS", "Too many resends");
        a.emailOtp = otp(a.email);
        return status("EMAIL_OTP_INITIATED", a, null);
    }

    private Object validateEmailOtp(Context ctx) {
        Activation a = activation(ctx);
        checkOtp(ctx, a, a.emailOtp);
        a.emailOk = true;
        return status("EMAIL_OTP_COMPLETE", a, null);
    }

    private Object addName(Context ctx) {
        Activation a = activation(ctx);
        if (!a.phoneOk) throw new Fail(412, "PHONE_NOT_VERIFIED", "Verify the phone number first");
        JsonNode body = Json.read(ctx.body());
        a.firstName = text(body, "firstName");
        a.lastName = text(body, "lastName");
        return status("NAME_ADDED", a, null);
    }

    /**
     * Registers the device key for the user; a returning user on a new device must have confirmed the e-mail, which
     * becomes the user's.
     */
    private Object complete(Context ctx) {
        Activation a = activation(ctx);
        JsonNode body = Json.read(ctx.body());
        String device = deviceId(ctx);
        boolean knownDevice = a.existing != null && a.existing.deviceIds.contains(device);
        boolean ready = a.phoneOk && Boolean.TRUE.equals(bool(body, "termsAndConditions"))
                && (a.existing == null ? a.email != null : knownDevice || a.emailOk);
        if (!ready) return status("ACTIVATION_FAILED", a, null);
        User user = a.existing;
        if (user == null) user = newUser(a.phone);
        if (a.existing == null || a.emailOk) user.email = a.email;
        if (a.firstName != null) user.firstName = a.firstName;
        if (a.lastName != null) user.lastName = a.lastName;
        Boolean optIn = bool(body, "marketingOptIn");
        if (optIn != null) user.marketingOptIn = optIn;
        user.deviceIds.add(device);
        devices.put(device, new Device(user.id, a.key));
        activations.remove(device);
        LOG.info("Activated user {} ({}) on device {}", user.id, user.phone, device);
        a.email = user.email;
        return status(a.existing == null ? "ACTIVATION_COMPLETE_NEW_USER" : "ACTIVATION_COMPLETE_EXISTING_USER", a,
                user.id);
    }

    private User user(Context ctx) {
        User user = users.get(ownUser(ctx));
        if (user == null) throw new Fail(404, "USER_NOT_FOUND", "No such user");
        return user;
    }

    private static Map<String, Object> userJson(User u) {
        return obj("userId", u.id, "firstName", u.firstName, "lastName", u.lastName, "email", u.email,
                "phone", u.phone, "accounts", new ArrayList<>(u.accounts.values()), "vouchers", u.vouchers,
                "created", Json.time(u.created),
                "marketingOptIn", u.marketingOptIn == null ? null : obj("isOptedIn", u.marketingOptIn),
                "shouldConsentToMarketing", u.marketingOptIn == null, "companyConnections", List.of());
    }

    private Object updateUser(Context ctx) {
        User user = user(ctx);
        JsonNode body = Json.read(ctx.body());
        String email = text(body, "email");
        if (email != null) {
            checkEmail(email);
            if (users.values().stream().anyMatch(u -> u != user && email.equalsIgnoreCase(u.email))) {
                throw new Fail(400, "USER_EMAIL_EXISTS", "E-mail address in use");
            }
            user.email = email;
        }
        if (text(body, "firstName") != null) user.firstName = text(body, "firstName");
        if (text(body, "lastName") != null) user.lastName = text(body, "lastName");
        if (bool(body, "marketingOptIn") != null) user.marketingOptIn = bool(body, "marketingOptIn");
        return userJson(user);
    }

    private Object deleteUser(Context ctx) {
        User user = user(ctx);
        if (hasActiveTrips.test(user.id)) {
            throw new Fail(400, "USER_HAS_ONGOING_OR_FUTURE_TRIPS_ERROR", "The user has ongoing or future trips");
        }
        users.remove(user.id);
        user.deviceIds.forEach(devices::remove);
        return obj("success", true);
    }

    /** A voucher code from the shipped list, or null. Columns: code;value;valueType;expiry;maxPrice;info. */
    String[] voucher(String code) {
        return code == null ? null : voucherCodes.get(code.trim().toUpperCase());
    }

    static boolean expired(String[] voucher) {
        return !voucher[3].isEmpty() && Instant.parse(voucher[3]).isBefore(Instant.now());
    }

    private Object addVoucher(Context ctx) {
        User user = user(ctx);
        String[] v = voucher(text(Json.read(ctx.body()), "voucherCode"));
        if (v == null) throw new Fail(400, "VOUCHER_ERROR", "Unknown voucher code");
        if (expired(v)) throw new Fail(400, "EXPIRED_VOUCHER", "The voucher has expired");
        if (user.vouchers.stream().anyMatch(m -> v[0].equals(m.get("voucherCode")))) {
            throw new Fail(400, "VOUCHER_ERROR", "Voucher already added");
        }
        Map<String, Object> voucher = obj("voucherCode", v[0], "value", Double.parseDouble(v[1]), "valueType", v[2],
                "expiry", v[3].isEmpty() ? null : v[3], "added", Json.time(Instant.now()),
                "maxPriceToBeDiscounted", v[4].isEmpty() ? null : Double.parseDouble(v[4]), "info", v[5]);
        user.vouchers.add(voucher);
        return voucher;
    }

    /** The account of the shipped list when the hashed password (upper-case hex SHA-1, as the app sends it) fits. */
    private String[] companyAccount(long number, String hashedPassword) {
        String[] row = companyAccounts.get(number);
        if (row == null) throw new Fail(404, "ACCOUNT_NOT_FOUND", "No account " + number);
        return hashedPassword != null && row[3].equalsIgnoreCase(hashedPassword.trim()) ? row : null;
    }

    private static List<String> flags(String[] row) {
        return row[4].isEmpty() ? List.of() : List.of(row[4].split(","));
    }

    private Object addAccount(Context ctx) {
        User user = user(ctx);
        JsonNode body = Json.read(ctx.body());
        Long number = Json.number(body, "accountNumber");
        if (number == null) throw new Fail(400, "ACCOUNT_ERROR", "accountNumber missing");
        String[] row = companyAccount(number, text(body, "accountPassword"));
        if (row == null) throw new Fail(400, "ACCOUNT_ERROR", "Wrong account password");
        Map<String, Object> account = obj("accountNumber", number, "accountName", row[1], "type", row[2],
                "flags", flags(row), "status", "ACTIVE", "added", Json.time(Instant.now()), "priority", null);
        user.accounts.put(number, account);
        return account;
    }

    /** The body is the hashed password as a JSON string (or bare). */
    private Object validateAccount(Context ctx) {
        String body = ctx.body().trim();
        String hashed = body.startsWith("\"") ? Json.read(body).asText() : body;
        String[] row = companyAccount(Long.parseLong(ctx.pathParam("accountId")), hashed);
        return obj("status", row == null ? "INVALID" : "VALID", "flags", row == null ? List.of() : flags(row));
    }
}
