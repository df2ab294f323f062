// Part of the stub server: a stand-in for the company's backend, for development and tests only.
// Location search, street-only search, nearby, street numbers and location by id (with its properties) over the shipped
// addresses.csv and address-properties.csv.
package se.belberex.stubs.server;

import static se.belberex.stubs.server.Json.obj;
import static se.belberex.stubs.server.StubServer.json;

import io.javalin.Javalin;
import io.javalin.http.Context;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import se.belberex.stubs.server.Json.Fail;

final class Locations {
    record Place(String id, String street, String number, String city, int zone, double lat, double lng, String type) {
        String text() {
            return (street + " " + number + " " + city).toLowerCase(Locale.ROOT);
        }

        int numberValue() {
            return number.isEmpty() ? 0 : Integer.parseInt(number.replaceAll("\\D", ""));
        }
    }

    private static final int MAX_RESULTS = 10;
    final List<Place> places = new ArrayList<>();
    /** ApiLocationInformation lists by place id, from address-properties.csv. */
    private final Map<String, List<Object>> properties = new HashMap<>();

    Locations() {
        for (String[] r : Users.readData("addresses.csv")) {
            places.add(new Place(r[0], r[1], r[2], r[3], Integer.parseInt(r[4]), Double.parseDouble(r[5]),
                    Double.parseDouble(r[6]), r[7]));
        }
        for (String[] r : Users.readData("address-properties.csv")) {
            properties.computeIfAbsent(r[0], id -> new ArrayList<>()).add(obj("tag", r[1], "values", null,
                    "message", r[2].isEmpty() ? null : r[2], "messageEnglish", r[3].isEmpty() ? null : r[3]));
        }
    }

    void routes(Javalin app) {
        app.get("/locations/search", ctx -> json(ctx, obj("result", search(ctx).stream().map(Locations::details).toList())));
        app.get("/locations/search/street-only", ctx -> json(ctx, obj("result", streets(ctx))));
        app.get("/locations/nearby", ctx -> json(ctx, obj("result", nearby(ctx))));
        app.get("/locations/numbers", ctx -> json(ctx, numbers(ctx.queryParam("street_name"), ctx.queryParam("city"))));
        app.get("/locations/{locationId}", ctx -> {
            Place p = byId(ctx.pathParam("locationId"));
            if (p == null) throw new Fail(404, "LOCATION_NOT_FOUND", "No location " + ctx.pathParam("locationId"));
            json(ctx, obj("id", p.id(), "search", address(p), "locationTypes", List.of(p.type()),
                    "properties", properties.getOrDefault(p.id(), List.of())));
        });
    }

    Place byId(String id) {
        return places.stream().filter(p -> p.id().equals(id)).findFirst().orElse(null);
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, Object> position(double lat, double lng) {
        return obj("latitude", lat, "longitude", lng);
    }

    /** ApiAddressSearch; a place that is not a street address carries its name as streetName and no number. */
    static Map<String, Object> address(Place p) {
        return obj("streetName", p.street(), "streetNumber", p.number().isEmpty() ? null : p.number(),
                "entrance", null, "city", p.city(), "zone", p.zone(), "position", position(p.lat(), p.lng()),
                "region", null, "countryCode", "SE");
    }

    private static Map<String, Object> details(Place p) {
        return obj("id", p.id(), "address", address(p), "locationTypes", List.of(p.type()), "isNational", false);
    }

    /** Places whose "street number city" holds every word of address_string, nearest the reference point first. */
    private List<Place> search(Context ctx) {
        String query = ctx.queryParam("address_string");
        if (query == null || query.isBlank()) throw new Fail(400, "BAD_REQUEST", "address_string missing");
        String[] words = query.toLowerCase(Locale.ROOT).split("[\\s,]+");
        String lat = ctx.queryParam("reference_latitude");
        String lng = ctx.queryParam("reference_longitude");
        Comparator<Place> order = lat != null && lng != null
                ? Comparator.comparingDouble(p -> meters(Double.parseDouble(lat), Double.parseDouble(lng), p.lat(), p.lng()))
                : Comparator.comparing(Place::street).thenComparingInt(Place::numberValue);
        return places.stream().filter(p -> {
            for (String w : words) if (!w.isEmpty() && !p.text().contains(w)) return false;
            return true;
        }).sorted(order).limit(MAX_RESULTS).toList();
    }

    /** One ApiStreetSearchResult per street and city among the search hits (no number, no id). */
    private List<Object> streets(Context ctx) {
        Map<String, Object> streets = new LinkedHashMap<>();
        for (Place p : search(ctx)) {
            if (!p.type().equals("ADDRESS")) continue;
            Map<String, Object> address = address(p);
            address.put("streetNumber", null);
            streets.putIfAbsent(p.street() + "|" + p.city(), obj("id", null, "address", address,
                    "locationTypes", List.of("STREET")));
        }
        return new ArrayList<>(streets.values());
    }

    /** Places within the accuracy (at least 250 m) of the point, nearest first. */
    private List<Object> nearby(Context ctx) {
        double lat = Double.parseDouble(ctx.queryParam("latitude"));
        double lng = Double.parseDouble(ctx.queryParam("longitude"));
        String accuracy = ctx.queryParam("accuracy");
        double radius = Math.max(250, accuracy == null ? 0 : Integer.parseInt(accuracy));
        return places.stream().filter(p -> meters(lat, lng, p.lat(), p.lng()) <= radius)
                .sorted(Comparator.comparingDouble(p -> meters(lat, lng, p.lat(), p.lng())))
                .limit(5).map(p -> (Object) details(p)).toList();
    }

    /** The street's numbers; 412 when the street is unknown (the app then treats it as not found). */
    private List<String> numbers(String street, String city) {
        List<String> numbers = places.stream()
                .filter(p -> !p.number().isEmpty() && p.street().equalsIgnoreCase(street)
                        && (city == null || city.isBlank() || p.city().equalsIgnoreCase(city)))
                .sorted(Comparator.comparingInt(Place::numberValue)).map(Place::number).toList();
        if (numbers.isEmpty()) throw new Fail(412, "STREET_NUMBERS_NOT_AVAILABLE", "No numbers for " + street);
        return numbers;
    }
}
