// Part of the stub server: a stand-in for the company's backend, for development and tests only.
// Price estimates, service availability, status messages, bookings (status advancing with time and polls),
// ratings, PDF receipts, payment tokens and the card provider's paths (a billing stand-in: no stored cards, every
// deposit unpaid).
package se.belberex.stubs.server;

import static se.belberex.stubs.server.Json.bool;
import static se.belberex.stubs.server.Json.number;
import static se.belberex.stubs.server.Json.obj;
import static se.belberex.stubs.server.Json.text;
import static se.belberex.stubs.server.Json.time;
import static se.belberex.stubs.server.Locations.meters;
import static se.belberex.stubs.server.Locations.position;
import static se.belberex.stubs.server.StubServer.LOG;
import static se.belberex.stubs.server.StubServer.locked;
import static se.belberex.stubs.server.StubServer.userId;

import com.fasterxml.jackson.databind.JsonNode;
import io.javalin.Javalin;
import io.javalin.http.Context;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import se.belberex.stubs.server.Json.Fail;
import se.belberex.stubs.server.Locations.Place;

/**
 * Computes prices, availability and bookings in memory from fixed rates and the clock. A price
 * estimate is kept under a random priceToken for 10 minutes, and booking with that token reuses
 * its price. Booking ids count up from 5001. A placed booking steps through codes 110, 310, 320,
 * 410 and 510, one step every stub.stepSeconds (default 20), and sooner when it is polled.
 * vehicle() turns a booking's step and elapsed time into a car position for the websocket timer.
 * Handlers registered through locked() share this object's monitor, and vehicle(), owns() and the
 * active-trips check synchronize on it too.
 */
final class Trips {
    /** A stop: its JSON (ApiEstimateLocation fields) and coordinates. */
    record Stop(Map<String, Object> json, double lat, double lng) {
    }

    record Estimate(List<Stop> stops, Instant pickup, Instant validUntil, Map<String, Map<String, Object>> prices) {
    }

    record PaymentSession(long userId, Long bookingId) {
    }

    /** The steps of a placed booking: searching, dispatched, at pickup, in car, done. */
    private static final int[] CODES = {110, 310, 320, 410, 510};
    private static final String[] TEXTS = {"Searching for a car", "Car dispatched", "Car at pickup", "In car", "Done"};
    private static final int DONE = 4;
    private static final Set<Integer> TERMINAL = Set.of(510, 220, 180);
    private static final ZoneId ZONE = ZoneId.of("Europe/Stockholm");
    private static final List<String> SERVICE_TYPES = List.of("taxi", "largeCar", "business");
    private static final Duration PREPARED_TTL = Duration.ofMinutes(15);
    private static final Duration PRE_BOOKING_LEAD = Duration.ofMinutes(10);

    final class Booking {
        final long id = nextBookingId++;
        final long userId;
        final JsonNode request;
        final List<Stop> stops;
        final String serviceType;
        final Map<String, Object> price;
        final boolean prepared;
        final Instant created = Instant.now();
        final Instant pickup;
        final int vehicleId = ThreadLocalRandom.current().nextInt(100, 1000);
        final Map<String, Object> account;
        int step;
        Instant stepAt = created;
        Instant cancelledAt;
        Instant doneAt;
        boolean confirmed;
        Map<String, Object> rating;

        Booking(long userId, JsonNode request, List<Stop> stops, String serviceType, Map<String, Object> price,
                boolean prepared, Instant pickup, Map<String, Object> account) {
            this.userId = userId;
            this.request = request;
            this.stops = stops;
            this.serviceType = serviceType;
            this.price = price;
            this.prepared = prepared;
            this.pickup = pickup;
            this.account = account;
        }

        boolean expired(Instant now) {
            return prepared && cancelledAt == null && now.isAfter(created.plus(PREPARED_TTL));
        }

        int statusCode() {
            if (cancelledAt != null) return 220;
            if (prepared) return expired(Instant.now()) ? 180 : 100;
            return step == 0 && confirmed ? 120 : CODES[step];
        }

        /**
         * Moves on one step per stepMillis, and one more when polled after pollMillis; a pre-booking is confirmed
         * after such a step and then waits until PRE_BOOKING_LEAD before its pickup.
         */
        void advance(Instant now, boolean poll) {
            if (cancelledAt != null || prepared || step == DONE) return;
            if (step == 0 && pickup != null && now.isBefore(pickup.minus(PRE_BOOKING_LEAD))) {
                confirmed |= !now.isBefore(stepAt.plusMillis(poll ? Math.min(pollMillis, stepMillis) : stepMillis));
                if (confirmed) stepAt = now;
                return;
            }
            while (step < DONE && !now.isBefore(stepAt.plusMillis(stepMillis))) {
                stepAt = stepAt.plusMillis(stepMillis);
                step++;
            }
            if (poll && step < DONE && !now.isBefore(stepAt.plusMillis(pollMillis))) {
                stepAt = now;
                step++;
            }
            if (step == DONE && doneAt == null) doneAt = stepAt;
        }
    }

    private final Users users;
    private final Locations locations;
    private final long stepMillis = Long.getLong("stub.stepSeconds", 20) * 1000;
    private final long pollMillis = Long.getLong("stub.pollStepMillis", 2000);
    private long nextBookingId = 5001;
    final Map<Long, Booking> bookings = new LinkedHashMap<>();
    private final Map<String, Estimate> estimates = new HashMap<>();
    private final Map<String, String> serviceTokens = new HashMap<>();
    private final Map<String, PaymentSession> paymentSessions = new HashMap<>();
    private final List<Map<String, Object>> statusMessages;

    Trips(Users users, Locations locations) {
        this.users = users;
        this.locations = locations;
        users.hasActiveTrips = id -> {
            synchronized (this) {
                return bookings.values().stream().anyMatch(b -> b.userId == id && !TERMINAL.contains(b.statusCode()));
            }
        };
        Instant now = Instant.now();
        statusMessages = List.of(
                message("welcome", "INFO", now.minus(Duration.ofDays(1)), now.plus(Duration.ofDays(30)),
                        "Testmiljö: inga riktiga bilar skickas.", "Test environment: no real cars are sent."),
                message("maintenance", "WARNING", now.plus(Duration.ofDays(7)), now.plus(Duration.ofDays(8)),
                        "Planerat underhåll i natt, bokning kan dröja.", "Planned maintenance tonight, booking may be slow."));
    }

    private static Map<String, Object> message(String id, String type, Instant from, Instant to, String sv, String en) {
        return obj("messages", obj("sv", sv, "en", en), "messageType", type, "fromDateTime", time(from),
                "toDateTime", time(to), "id", id);
    }

    void routes(Javalin app) {
        app.get("/status-messages/search", ctx -> {
            Instant at = ctx.queryParam("dateTime") == null ? Instant.now() : Json.parseTime(ctx.queryParam("dateTime"));
            StubServer.json(ctx, statusMessages.stream().filter(m -> !at.isBefore(Instant.parse((String) m.get("fromDateTime")))
                    && at.isBefore(Instant.parse((String) m.get("toDateTime")))).toList());
        });
        app.post("/price/estimate", locked(this, this::estimate));
        app.get("/service-availability", locked(this, this::availability));
        app.post("/bookings", locked(this, ctx -> book(ctx, false)));
        app.post("/bookings/prepare", locked(this, ctx -> book(ctx, true)));
        app.post("/bookings/status", locked(this, this::statuses));
        app.get("/bookings/users/{userId}", locked(this, this::list));
        app.get("/bookings/users/{userId}/{bookingId}/pdf-receipt", locked(this, this::receipt));
        app.get("/bookings/{bookingId}", locked(this, ctx -> {
            Booking b = own(ctx, Long.parseLong(ctx.pathParam("bookingId")));
            b.advance(Instant.now(), true);
            return bookingJson(b);
        }));
        app.delete("/bookings/{bookingId}", locked(this, this::cancel));
        app.post("/bookings/{bookingId}/email-confirmation", locked(this, ctx -> {
            Booking b = own(ctx, Long.parseLong(ctx.pathParam("bookingId")));
            String email = text(Json.read(ctx.body()), "email");
            if (email == null || !email.contains("@")) throw new Fail(400, "INVALID_EMAIL", "Not an e-mail address");
            LOG.info("Booking confirmation of booking {} e-mailed to {}", b.id, email);
            return obj("success", true);
        }));
        app.post("/ratings", locked(this, this::rate));
        app.post("/payments/payment-token", locked(this, ctx -> {
            Long bookingId = number(Json.read(ctx.body()), "bookingId");
            Booking b = bookingId == null ? null : bookings.get(bookingId);
            if (b == null || b.userId != userId(ctx)) throw new Fail(400, "BOOKING_NOT_FOUND", "No such booking");
            return paymentToken(ctx, new PaymentSession(b.userId, b.id));
        }));
        app.get("/payments/user-verification-token", locked(this, ctx ->
                paymentToken(ctx, new PaymentSession(userId(ctx), null))));
        app.get("/paymentiq/api/user/account/{merchantId}/{userId}", locked(this, ctx ->
                obj("success", session(ctx, ctx.queryParam("sessionId")) != null, "accounts", List.of())));
        app.delete("/paymentiq/api/user/account/{merchantId}/{userId}/{accountId}", locked(this, ctx ->
                obj("accountId", ctx.pathParam("accountId"))));
        app.post("/paymentiq/api/creditcard/deposit/process", locked(this, ctx -> {
            JsonNode body = Json.read(ctx.body());
            LOG.info("Card deposit of {} for user {} answered unpaid (billing stand-in)", number(body, "amount"),
                    number(body, "userId"));
            return obj("success", false, "txState", "FAILED", "txRefId", UUID.randomUUID().toString(),
                    "redirectOutput", null);
        }));
    }

    private Object paymentToken(Context ctx, PaymentSession session) {
        String token = UUID.randomUUID().toString();
        paymentSessions.put(token, session);
        ctx.header("Payment-Token", token);
        return obj("success", true);
    }

    private PaymentSession session(Context ctx, String sessionId) {
        PaymentSession s = sessionId == null ? null : paymentSessions.get(sessionId);
        return s != null && String.valueOf(s.userId()).equals(ctx.pathParam("userId")) ? s : null;
    }

    /** A stop given by a known location id or by a position; anything else is the given error. */
    private Stop stop(JsonNode loc, String errorId) {
        if (loc == null || loc.isNull()) return null;
        String id = text(loc, "id");
        Place p = id == null ? null : locations.byId(id);
        JsonNode pos = loc.get("position");
        double lat;
        double lng;
        if (p != null) {
            lat = p.lat();
            lng = p.lng();
        } else if (pos != null && !pos.isNull()) {
            lat = pos.path("latitude").asDouble();
            lng = pos.path("longitude").asDouble();
        } else {
            throw new Fail(400, errorId, "Location has neither a known id nor a position");
        }
        JsonNode zone = loc.get("zone");
        return new Stop(obj("id", id, "streetName", p != null ? p.street() : text(loc, "streetName"),
                "streetNumber", p != null ? (p.number().isEmpty() ? null : p.number()) : text(loc, "streetNumber"),
                "entrance", text(loc, "entrance"), "city", p != null ? p.city() : text(loc, "city"),
                "zone", p != null ? Integer.valueOf(p.zone()) : zone == null || zone.isNull() ? null : zone.asInt(),
                "region", text(loc, "region"), "position", position(lat, lng)), lat, lng);
    }

    /** Origin, intermediate stops and destination (when given), checked as the app's errors expect. */
    private List<Stop> stops(JsonNode body) {
        List<Stop> stops = new ArrayList<>();
        stops.add(stop(body.get("originLocation"), "INVALID_DEPARTURE_ADDRESS"));
        if (stops.get(0) == null) throw new Fail(400, "INVALID_DEPARTURE_ADDRESS", "originLocation missing");
        JsonNode via = body.get("intermediateStopLocations");
        if (via != null && via.size() > 2) throw new Fail(400, "NOT_ALLOWED_INTERMEDIATE_STOP", "At most 2 stops");
        if (via != null) for (JsonNode v : via) stops.add(stop(v, "INVALID_DESTINATION_ADDRESS"));
        Stop destination = stop(body.get("destinationLocation"), "INVALID_DESTINATION_ADDRESS");
        if (destination == null && stops.size() > 1) throw new Fail(400, "DESTINATION_REQUIRED", "Stops need a destination");
        if (destination != null) {
            if (stops.size() == 1 && meters(stops.get(0).lat, stops.get(0).lng, destination.lat, destination.lng) < 50) {
                throw new Fail(400, "ORIGIN_SAME_AS_DESTINATION", "Origin and destination are the same");
            }
            stops.add(destination);
        }
        return stops;
    }

    /** Road distance in metres: the straight legs between the stops, times 1.3. */
    private static double distance(List<Stop> stops) {
        double m = 0;
        for (int i = 1; i < stops.size(); i++) m += meters(stops.get(i - 1).lat, stops.get(i - 1).lng, stops.get(i).lat, stops.get(i).lng);
        return m * 1.3;
    }

    private static boolean night(ZonedDateTime t) {
        return t.getHour() >= 22 || t.getHour() < 6;
    }

    private static boolean rush(ZonedDateTime t) {
        boolean weekday = t.getDayOfWeek() != DayOfWeek.SATURDAY && t.getDayOfWeek() != DayOfWeek.SUNDAY;
        return weekday && (t.getHour() >= 7 && t.getHour() < 9 || t.getHour() >= 16 && t.getHour() < 18);
    }

    /**
     * ApiEstimatedPrice for one car type: start fee + per km + per minute (speed by the hour), 20 % more at night,
     * 6 % VAT included, minus the first usable voucher.
     */
    private Map<String, Object> price(String serviceType, List<Stop> stops, Instant pickup, List<String> codes,
                                      Boolean shared) {
        double[] rate = switch (serviceType) {
            case "largeCar" -> new double[]{65, 18, 7.5};
            case "business" -> new double[]{85, 22, 9};
            default -> new double[]{45, 14, 6};
        };
        ZonedDateTime t = pickup.atZone(ZONE);
        double meters = distance(stops);
        double kmh = rush(t) ? 18 : night(t) ? 35 : 27;
        int seconds = (int) Math.round(meters / (kmh / 3.6));
        double factor = night(t) ? 1.2 : 1;
        double base = Math.round(rate[0] * factor);
        double full = base + Math.round((meters / 1000 * rate[1] + seconds / 60.0 * rate[2]) * factor);
        double discount = 0;
        List<Object> discounts = new ArrayList<>();
        for (String code : codes) {
            String[] v = users.voucher(code);
            if (v == null || Users.expired(v) || v[2].equals("OPEN_AMOUNT")) continue;
            double value = Double.parseDouble(v[1]);
            double discounted = v[4].isEmpty() ? full : Math.min(full, Double.parseDouble(v[4]));
            discount = Math.round(v[2].equals("AMOUNT") ? Math.min(value, full) : discounted * value / 100);
            discounts.add(obj("code", v[0], "amount", discount, "name", v[5], "type", "voucher"));
            break;
        }
        double fin = full - discount;
        double vat = Math.round(fin * 6 / 106 * 100) / 100.0;
        return obj("finalPrice", fin, "fullPrice", full, "vat", vat, "discount", discount, "distance", (int) meters,
                "duration", seconds, "serviceType", serviceType, "sharedRide", shared,
                "priceComponents", List.of(obj("amount", base, "name", "Start fee", "type", "basePrice"),
                        obj("amount", full - base, "name", "Trip", "type", "fixedPrice"),
                        obj("amount", vat, "name", "VAT 6 %", "type", "vat")),
                "discountComponents", discounts);
    }

    private static List<String> codes(JsonNode body) {
        List<String> codes = new ArrayList<>();
        if (text(body, "discountCode") != null) codes.add(text(body, "discountCode"));
        JsonNode list = body.get("voucherCodes");
        if (list != null) list.forEach(c -> codes.add(c.asText()));
        return codes;
    }

    private Object estimate(Context ctx) {
        JsonNode body = Json.read(ctx.body());
        List<Stop> stops = stops(body);
        if (stops.size() < 2) throw new Fail(400, "DESTINATION_REQUIRED", "A price needs a destination");
        Instant pickup = Json.parseTime(body.get("pickUpTimeStamp"));
        if (pickup == null) pickup = Instant.now();
        Map<String, Map<String, Object>> prices = new LinkedHashMap<>();
        JsonNode types = body.get("serviceTypes");
        if (types != null) for (JsonNode t : types) {
            if (SERVICE_TYPES.contains(t.asText())) {
                prices.put(t.asText(), price(t.asText(), stops, pickup, codes(body), bool(body, "sharedRide")));
            }
        }
        String token = UUID.randomUUID().toString();
        Instant validUntil = Instant.now().plus(Duration.ofMinutes(10));
        estimates.put(token, new Estimate(stops, pickup, validUntil, prices));
        return obj("originLocation", stops.get(0).json, "destinationLocation", stops.get(stops.size() - 1).json,
                "intermediateStopLocations", stops.subList(1, stops.size() - 1).stream().map(Stop::json).toList(),
                "pickUpTimeStamp", time(pickup), "validUntil", time(validUntil), "priceToken", token,
                "prices", new ArrayList<>(prices.values()));
    }

    /**
     * ApiService per car type: taxis always, large cars delayed at night, business cars not between 0 and 6; no car
     * of any type is pre-booked for 3 to 5 (the drivers' shift change).
     */
    private static Map<String, Object> service(String type, Instant at) {
        Instant now = Instant.now();
        boolean preBooking = at.isAfter(now.plus(Duration.ofMinutes(15)));
        ZonedDateTime t = at.atZone(ZONE);
        String status = "AS_REQUESTED";
        int wait = rush(t) ? 9 : night(t) ? 6 : 4;
        List<String> options = List.of("pet", "stationWagon", "boosterSeat1", "boosterSeat2", "rearFacingChildSeat",
                "environmentalCar");
        if (type.equals("largeCar")) {
            options = List.of("largeCar5", "largeCar6", "largeCar7", "pet");
            wait = 12;
            if (night(t)) {
                status = "DELAYED";
                wait = 25;
            }
        } else if (type.equals("business")) {
            options = List.of("premium", "electric");
            wait = 10;
            if (t.getHour() < 6) status = "NOT_AVAILABLE";
        }
        if (preBooking && t.getHour() >= 3 && t.getHour() < 5) status = "NOT_AVAILABLE";
        Instant pickupTime = status.equals("DELAYED") ? at.plus(Duration.ofMinutes(wait))
                : preBooking ? at : now.plus(Duration.ofMinutes(wait));
        return obj("serviceType", type, "availableAt", status,
                "pickupTime", status.equals("NOT_AVAILABLE") ? null : time(pickupTime),
                "expectedWaitTime", preBooking || status.equals("NOT_AVAILABLE") ? null : wait, "vehicleOptions", options);
    }

    private Object availability(Context ctx) {
        for (String id : ctx.queryParams("intermediateLocationIdList")) checkPlace(id);
        checkPlace(ctx.queryParam("fromLocationId"));
        if (ctx.queryParam("toLocationId") != null) checkPlace(ctx.queryParam("toLocationId"));
        String dateTime = ctx.queryParam("dateTime");
        Instant at = dateTime == null ? Instant.now()
                : dateTime.matches("\\d+") ? Instant.ofEpochMilli(Long.parseLong(dateTime)) : Json.parseTime(dateTime);
        String token = UUID.randomUUID().toString();
        serviceTokens.put(token, ctx.queryParam("fromLocationId"));
        List<String> all = List.of("CreditCard", "Swish", "TSABAccount", "TravelClearingAccount", "PayInCar");
        return obj("availabilities", SERVICE_TYPES.stream().map(t -> service(t, at)).toList(),
                "priceAndPaymentRules", obj("priceTypes", List.of(
                        obj("type", "FIXED", "paymentMethods", all, "voucherEnabled", true),
                        obj("type", "TAXIMETER", "paymentMethods", all.subList(2, 5), "voucherEnabled", false))),
                "serviceToken", token, "tripRules", obj("maxAllowedIntermediateStops", 2),
                "providerData", provider());
    }

    private void checkPlace(String id) {
        if (id == null || locations.byId(id) == null) throw new Fail(404, "LOCATION_NOT_FOUND", "No location " + id);
    }

    /** The company's own fleet: the app tells it from partners by this id. */
    private static Map<String, Object> provider() {
        return obj("providerId", "TSAB", "name", "Stub Taxi", "email", "support@example.com",
                "phoneNumber", "+46800000000", "displayPhoneNumber", "08-000 000 00");
    }

    /** Places (prepared = false) or prepares a booking from an ApiBookingRequest, checked as the app's errors expect. */
    private Object book(Context ctx, boolean prepared) {
        JsonNode body = Json.read(ctx.body());
        long userId = userId(ctx);
        JsonNode traveler = body.get("traveler");
        String phone = text(traveler, "phoneNumber");
        if (phone == null || !phone.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}")) {
            throw new Fail(400, "INVALID_PHONE_NUMBER", "Traveler phone number is not valid");
        }
        List<Stop> stops = stops(body);
        String serviceType = text(body, "serviceType");
        if (!SERVICE_TYPES.contains(serviceType)) throw new Fail(400, "BAD_REQUEST", "Unknown serviceType " + serviceType);
        Instant pickup = Json.parseTime(body.get("pickUpTimeStamp"));
        if (pickup != null && pickup.isBefore(Instant.now().minus(Duration.ofMinutes(5)))) {
            throw new Fail(400, "INVALID_BOOKING_DATETIME", "Pickup time has passed");
        }
        if (text(body, "serviceToken") != null && !serviceTokens.containsKey(text(body, "serviceToken"))) {
            throw new Fail(400, "INVALID_SERVICE_TOKEN_SERVICE", "Unknown service token");
        }
        if (service(serviceType, pickup == null ? Instant.now() : pickup).get("availableAt").equals("NOT_AVAILABLE")) {
            throw new Fail(400, "NO_TAXI_AVAILABLE", "No " + serviceType + " available then");
        }
        String payment = text(body, "paymentMethod");
        Map<String, Object> account = null;
        if ("TSABAccount".equals(payment) || "TravelClearingAccount".equals(payment)) {
            Long number = number(body.get("accountInfo"), "number");
            if (number == null) throw new Fail(400, "ACCOUNT_NUMBER_REQUIRED", "Account payment needs an account number");
            Users.User user = users.users.get(userId);
            Map<String, Object> own = user == null ? null : user.accounts.get(number);
            if (own == null) throw new Fail(400, "UNMATCHED_ACCOUNT_NUMBER", "The user has no account " + number);
            account = obj("type", own.get("type"), "number", number, "name", own.get("accountName"));
        } else if (!"PayInCar".equals(payment) && text(body, "priceToken") == null) {
            throw new Fail(400, "FIXED_PRICE_OR_PRICE_TOKEN_REQUIRED", payment + " needs a price token");
        }
        Map<String, Object> price = null;
        String token = text(body, "priceToken");
        if (token != null) {
            Estimate e = estimates.get(token);
            if (e == null) throw new Fail(400, "INVALID_PRICE_TOKEN", "Unknown price token");
            if (e.validUntil().isBefore(Instant.now())) throw new Fail(400, "PRICE_NOT_FOUND_FOR_TOKEN", "Price expired");
            Map<String, Object> p = e.prices().get(serviceType);
            if (p == null) throw new Fail(400, "INVALID_SERVICE_TYPE_ESTIMATE", "No price for " + serviceType);
            if (e.stops().size() != stops.size() || meters(e.stops().get(0).lat, e.stops().get(0).lng,
                    stops.get(0).lat, stops.get(0).lng) > 100) {
                throw new Fail(400, "BOOKING_ADDRESS_OR_TIME_MISMATCH_WITH_PRICE_ESTIMATE", "Not the estimated trip");
            }
            price = priceDetails(p, "FIXED");
        } else if (stops.size() > 1) {
            price = priceDetails(price(serviceType, stops, pickup == null ? Instant.now() : pickup, List.of(), null),
                    "TAXIMETER");
        }
        boolean later = pickup != null && pickup.isAfter(Instant.now().plus(Duration.ofMinutes(15)));
        Booking b = new Booking(userId, body, stops, serviceType, price, prepared, later ? pickup : null, account);
        bookings.put(b.id, b);
        LOG.info("Booking {} {} for user {}", b.id, prepared ? "prepared" : "placed", userId);
        String external = text(body, "externalBookingId");
        return obj("bookingId", b.id, "externalBookingId", external != null ? external : "STB-" + b.id, "message", null);
    }

    /** ApiBookingPriceDetails from an ApiEstimatedPrice. */
    private static Map<String, Object> priceDetails(Map<String, Object> p, String priceType) {
        return obj("finalPrice", p.get("finalPrice"), "fullPrice", p.get("fullPrice"), "vat", p.get("vat"),
                "discount", p.get("discount"), "priceType", priceType, "priceComponents", p.get("priceComponents"),
                "discountComponents", p.get("discountComponents"));
    }

    private Booking own(Context ctx, long bookingId) {
        Booking b = bookings.get(bookingId);
        if (b == null || b.userId != userId(ctx)) throw new Fail(404, "BOOKING_NOT_FOUND", "No booking " + bookingId);
        return b;
    }

    private Map<String, Object> status(Booking b) {
        int code = b.statusCode();
        boolean car = code >= 310 && code <= 510;
        Instant updated = b.cancelledAt != null ? b.cancelledAt : b.stepAt;
        Instant eta = code == 310 || code == 410 ? b.stepAt.plusMillis(stepMillis) : null;
        String text = switch (code) {
            case 100 -> "Prepared, awaiting payment";
            case 120 -> "Confirmed";
            case 180 -> "Expired";
            case 220 -> "Cancelled";
            default -> TEXTS[b.step];
        };
        return obj("lastUpdated", time(updated), "statusText", text, "vehicleId", car ? b.vehicleId : null,
                "eta", time(eta), "vehiclePlate", car ? "STB " + b.vehicleId : null, "statusCode", code);
    }

    /** ApiBookingLocation: the stop plus what the request said about it. */
    private static Map<String, Object> location(Stop stop, JsonNode given) {
        Map<String, Object> json = new LinkedHashMap<>(stop.json);
        json.put("flightInfo", given == null ? null : given.get("flightInfo"));
        json.put("comment", text(given, "comment"));
        json.put("locationTypes", given == null ? null : given.get("locationTypes"));
        json.put("locationTagData", null);
        return json;
    }

    private Map<String, Object> bookingJson(Booking b) {
        JsonNode r = b.request;
        int code = b.statusCode();
        boolean done = code == 510;
        JsonNode via = r.get("intermediateStopLocations");
        List<Object> stopsJson = new ArrayList<>();
        for (int i = 1; i < b.stops.size() - 1; i++) stopsJson.add(location(b.stops.get(i), via.get(i - 1)));
        boolean hasDestination = r.hasNonNull("destinationLocation");
        return obj("id", b.id, "price", b.price, "createTimeStamp", time(b.created), "bookingStatus", status(b),
                "bookingType", b.pickup != null ? "PRE_BOOKING" : "DIRECT_BOOKING",
                "paymentMethod", text(r, "paymentMethod"), "paymentStatus", null, "noShowRefundStatus", null,
                "receiptStatus", done ? "AVAILABLE" : code == 220 ? "NO_RECEIPT_CANCELLED_ORDER" : "PENDING",
                "prepareStatus", !b.prepared ? null : code == 220 ? "Cancelled" : code == 180 ? "Expired" : "Prepared",
                "totalDebitAmount", done && b.price != null ? b.price.get("finalPrice") : null,
                "providerData", provider(), "serviceType", b.serviceType, "vehicleOptions", r.get("vehicleOptions"),
                "externalBookingId", text(r, "externalBookingId") != null ? text(r, "externalBookingId") : "STB-" + b.id,
                "pickUpTimeStamp", time(b.pickup != null ? b.pickup : b.created), "dropOffTimeStamp", time(b.doneAt),
                "originLocation", location(b.stops.get(0), r.get("originLocation")),
                "destinationLocation", hasDestination ? location(b.stops.get(b.stops.size() - 1), r.get("destinationLocation")) : null,
                "intermediateStopLocations", stopsJson, "traveler", r.get("traveler"), "account", b.account,
                "invoiceReference", text(r, "invoiceReference"), "generalComment", text(r, "generalComment"),
                "locale", text(r, "locale"), "externalBookingData", text(r, "externalBookingData"), "userId", b.userId,
                "company", null, "externalUserId", text(r, "externalUserId"),
                "driverTip", done ? obj("shouldShowTipOption", "CreditCard".equals(text(r, "paymentMethod")),
                        "suggestedAmounts", List.of(10, 20, 50)) : null,
                "rating", !done ? null : b.rating != null ? b.rating
                        : obj("shouldShowRatingOption", true, "carRating", null, "driverRating", null, "comment", null));
    }

    /** The user's bookings, active or history, sorted by pickup time (ASC or DESC, default DESC), skip and limit. */
    private Object list(Context ctx) {
        long userId = StubServer.ownUser(ctx);
        boolean active = !"history".equals(ctx.queryParam("filter"));
        Comparator<Booking> order = Comparator.comparing(b -> b.pickup != null ? b.pickup : b.created);
        if (!"ASC".equalsIgnoreCase(ctx.queryParam("sort"))) order = order.reversed();
        Instant now = Instant.now();
        String skip = ctx.queryParam("skip");
        String limit = ctx.queryParam("limit");
        return bookings.values().stream().filter(b -> b.userId == userId).peek(b -> b.advance(now, false))
                .filter(b -> active != TERMINAL.contains(b.statusCode())).sorted(order)
                .skip(skip == null ? 0 : Long.parseLong(skip)).limit(limit == null ? Long.MAX_VALUE : Long.parseLong(limit))
                .map(this::bookingJson).toList();
    }

    private Object statuses(Context ctx) {
        List<Object> result = new ArrayList<>();
        for (JsonNode item : Json.read(ctx.body())) {
            Booking b = bookings.get(item.path("bookingId").asLong());
            if (b == null || b.userId != userId(ctx)) continue;
            b.advance(Instant.now(), true);
            result.add(obj("bookingId", b.id, "bookingStatus", status(b)));
        }
        return result;
    }

    private Object cancel(Context ctx) {
        Booking b = own(ctx, Long.parseLong(ctx.pathParam("bookingId")));
        b.advance(Instant.now(), false);
        if (b.statusCode() == 510) throw new Fail(400, "ALREADY_COMPLETED_BOOKING", "The trip is done");
        if (b.cancelledAt != null) throw new Fail(400, "ALREADY_CANCELLED_BOOKING", "Already cancelled");
        b.cancelledAt = Instant.now();
        return obj("success", true);
    }

    private Object rate(Context ctx) {
        JsonNode body = Json.read(ctx.body());
        Booking b = own(ctx, body.path("bookingId").asLong());
        if (b.statusCode() != 510) throw new Fail(412, "BOOKING_NOT_COMPLETED", "Only a finished trip can be rated");
        if (b.rating != null) throw new Fail(400, "ALREADY_RATED", "The trip is already rated");
        for (String field : List.of("carRating", "driverRating")) {
            Long v = number(body, field);
            if (v != null && (v < 1 || v > 5)) throw new Fail(400, "BAD_REQUEST", field + " must be 1 to 5");
        }
        b.rating = obj("shouldShowRatingOption", false, "carRating", number(body, "carRating"),
                "driverRating", number(body, "driverRating"), "comment", text(body, "comment"));
        ctx.status(201);
        return null;
    }

    private Object receipt(Context ctx) {
        long userId = StubServer.ownUser(ctx);
        if (!String.valueOf(userId).equals(ctx.header("User-Id"))) throw new Fail(400, "BAD_REQUEST", "User-Id header");
        Booking b = own(ctx, Long.parseLong(ctx.pathParam("bookingId")));
        b.advance(Instant.now(), false);
        if (b.statusCode() != 510 || b.price == null) throw new Fail(412, "RECEIPT_NOT_AVAILABLE", "No receipt yet");
        List<String> lines = new ArrayList<>(List.of("Kvitto / Receipt", "Bokning / Booking: " + b.id,
                "Datum / Date: " + time(b.doneAt), "Resenär / Traveler: " + text(b.request.get("traveler"), "name")));
        for (Stop s : b.stops) {
            Object number = s.json.get("streetNumber");
            lines.add("- " + s.json.get("streetName") + (number == null ? "" : " " + number) + ", " + s.json.get("city"));
        }
        lines.add("Biltyp / Car: " + b.serviceType + "   Betalning / Payment: " + text(b.request, "paymentMethod"));
        lines.add(String.format(Locale.ROOT, "Pris / Price: %.2f SEK (moms / VAT %.2f SEK)", b.price.get("finalPrice"), b.price.get("vat")));
        ctx.contentType("application/pdf").result(pdf(lines));
        return null;
    }

    /** A one-page PDF (Helvetica, WinAnsi) with the given lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        byte[] stream = text.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + stream.length + " >>\nstream\n" + new String(stream, StandardCharsets.ISO_8859_1) + "\nendstream"};
        List<Integer> offsets = new ArrayList<>();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The booked car's position as the app's ApiVehicleLocation JSON, or null while no car is assigned: dispatched =
     * driving to the pickup from about 1.5 km away, at pickup = standing there, in car = along the stops, done = at
     * the last stop.
     */
    synchronized Map<String, Object> vehicle(long bookingId) {
        Booking b = bookings.get(bookingId);
        if (b == null) return null;
        Instant now = Instant.now();
        b.advance(now, false);
        int code = b.statusCode();
        if (code < 310 || code > 510) return null;
        Stop origin = b.stops.get(0);
        double f = Math.min(1, Duration.between(b.stepAt, now).toMillis() / (double) stepMillis);
        List<double[]> path = new ArrayList<>();
        if (code == 310) path.add(new double[]{origin.lat + 0.008, origin.lng - 0.012});
        for (Stop s : code == 310 ? List.of(origin) : b.stops) path.add(new double[]{s.lat, s.lng});
        if (code == 320 || code == 510) f = code == 510 ? 1 : 0;
        if (path.size() == 1) path.add(path.get(0));
        double[] legs = new double[path.size() - 1];
        double total = 0;
        for (int i = 0; i < legs.length; i++) {
            total += legs[i] = meters(path.get(i)[0], path.get(i)[1], path.get(i + 1)[0], path.get(i + 1)[1]);
        }
        double left = f * total;
        int i = 0;
        while (i < legs.length - 1 && left > legs[i]) left -= legs[i++];
        double[] a = path.get(i);
        double[] c = path.get(i + 1);
        double g = legs[i] == 0 ? 1 : Math.min(1, left / legs[i]);
        double heading = (Math.toDegrees(Math.atan2((c[1] - a[1]) * Math.cos(Math.toRadians(a[0])), c[0] - a[0])) + 360) % 360;
        double speed = (code == 310 || code == 410) && f < 1 ? total / (stepMillis / 1000.0) * 3.6 : 0;
        String status = switch (code) {
            case 310 -> "Dispatched";
            case 320 -> "AtPickup";
            case 410 -> "EnRoute";
            default -> "Done";
        };
        return obj("geometry", obj("coordinates", List.of(a[1] + (c[1] - a[1]) * g, a[0] + (c[0] - a[0]) * g)),
                "properties", obj("vehicleNumber", String.valueOf(b.vehicleId), "bookingId", b.id, "status", status,
                        "speed", (int) Math.round(speed), "heading", (float) heading));
    }

    /** Whether the booking is the user's (for a vehicle-position subscription). */
    synchronized boolean owns(long userId, long bookingId) {
        Booking b = bookings.get(bookingId);
        return b != null && b.userId == userId;
    }
}
