package se.belberex.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import io.jsonwebtoken.Jwts;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StubServerTest {
    private static StubServer server;
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private String device;
    private KeyPair keys;
    private String token;

    @BeforeClass
    public static void start() {
        System.setProperty("stub.pollStepMillis", "0");
        System.setProperty("stub.positionMillis", "100");
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String method, String path, String body, String bearer) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port() + path))
                .header("X-Device-Id", device).header("Content-Type", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (bearer != null) r.header("Authorization", "Bearer " + bearer);
        return HTTP.send(r.build(), HttpResponse.BodyHandlers.ofString());
    }

    private JsonNode ok(String method, String path, String body) throws Exception {
        HttpResponse<String> response = call(method, path, body, token);
        assertEquals(response.body(), 200, response.statusCode());
        return Json.read(response.body());
    }

    private String jwt(long userId, long expiresInMillis) {
        return Jwts.builder().subject(String.valueOf(userId)).claim("clientId", "test").claim("deviceId", device)
                .expiration(new Date(System.currentTimeMillis() + expiresInMillis)).signWith(keys.getPrivate()).compact();
    }

    /** Activates a phone number on a new device and returns the answer of activation/complete. */
    private JsonNode activate(String phone, String email) throws Exception {
        device = "device-" + System.nanoTime();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String n = b64.encodeToString(pub.getModulus().toByteArray());
        String e = b64.encodeToString(pub.getPublicExponent().toByteArray());
        ok("POST", "/activation/initiate", "{\"phone\":\"" + phone + "\",\"publicKey\":{\"kty\":\"RSA\",\"alg\":\"RS256\","
                + "\"use\":\"sig\",\"n\":\"" + n + "\",\"e\":\"" + e + "\"}}");
        JsonNode phoneOk = ok("POST", "/activation/validate-phone-otp", "{\"otp\":\"" + server.lastOtp(phone) + "\"}");
        if (phoneOk.get("status").asText().equals("EMAIL_OTP_INITIATED")) {
            ok("POST", "/activation/validate-email-otp", "{\"otp\":\"" + server.lastOtp(email) + "\"}");
        } else {
            assertEquals("PHONE_OTP_COMPLETE_NEW_USER", phoneOk.get("status").asText());
            ok("PATCH", "/activation/add-email", "{\"email\":\"" + email + "\"}");
            ok("PATCH", "/activation/add-name", "{\"firstName\":\"Test\",\"lastName\":\"Person\"}");
        }
        JsonNode done = ok("POST", "/activation/complete", "{\"termsAndConditions\":true}");
        token = jwt(done.get("userId").asLong(), 60_000);
        return done;
    }

    @Test
    public void activationRoundTripAndTokenCheck() throws Exception {
        JsonNode done = activate("+46709990001", "ny@example.com");
        assertEquals("ACTIVATION_COMPLETE_NEW_USER", done.get("status").asText());
        long userId = done.get("userId").asLong();
        assertEquals("+46709990001", ok("GET", "/users/" + userId, null).get("phone").asText());
        assertEquals(401, call("GET", "/users/" + userId, null, null).statusCode());
        assertEquals(401, call("GET", "/users/" + userId, null, jwt(userId, -60_000)).statusCode());

        JsonNode again = activate("+46709990001", "ny@example.com");
        assertEquals("ACTIVATION_COMPLETE_EXISTING_USER", again.get("status").asText());
        assertEquals(userId, again.get("userId").asLong());
    }

    @Test
    public void locationSearch() throws Exception {
        activate("+46709990002", "plats@example.com");
        JsonNode hits = ok("GET", "/locations/search?address_string=Bj%C3%B6rkv%C3%A4gen%2012", null).get("result");
        assertEquals("a03", hits.get(0).get("id").asText());
        assertEquals("12", hits.get(0).get("address").get("streetNumber").asText());
        JsonNode near = ok("GET", "/locations/nearby?latitude=59.3244&longitude=18.0788&accuracy=20", null).get("result");
        assertEquals("a18", near.get(0).get("id").asText());
    }

    private long placeBooking() throws Exception {
        String from = "{\"id\":\"a01\",\"streetName\":null,\"entrance\":null,\"city\":null,\"zone\":null,\"position\":null}";
        String to = "{\"id\":\"a25\",\"streetName\":null,\"entrance\":null,\"city\":null,\"zone\":null,\"position\":null}";
        JsonNode estimate = ok("POST", "/price/estimate", "{\"originLocation\":" + from + ",\"destinationLocation\":" + to
                + ",\"serviceTypes\":[\"taxi\",\"business\"]}");
        assertTrue(estimate.get("prices").get(1).get("finalPrice").asDouble()
                > estimate.get("prices").get(0).get("finalPrice").asDouble());
        return ok("POST", "/bookings", "{\"originLocation\":" + from + ",\"destinationLocation\":" + to
                + ",\"traveler\":{\"name\":\"Test\",\"phoneNumber\":\"+46709990003\"},\"serviceType\":\"taxi\","
                + "\"paymentMethod\":\"PayInCar\",\"priceToken\":\"" + estimate.get("priceToken").asText() + "\"}")
                .get("bookingId").asLong();
    }

    @Test
    public void bookingPlacedListedAndAdvancing() throws Exception {
        long userId = activate("+46709990003", "resa@example.com").get("userId").asLong();
        long id = placeBooking();
        assertEquals(id, ok("GET", "/bookings/users/" + userId + "?filter=active", null).get(0).get("id").asLong());
        int[] expected = {310, 320, 410, 510};
        for (int code : expected) {
            assertEquals(code, ok("GET", "/bookings/" + id, null).get("bookingStatus").get("statusCode").asInt());
        }
        assertEquals(id, ok("GET", "/bookings/users/" + userId + "?filter=history&limit=1", null).get(0).get("id").asLong());
        HttpResponse<String> pdf = HTTP.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.port()
                + "/bookings/users/" + userId + "/" + id + "/pdf-receipt")).header("Authorization", "Bearer " + token)
                .header("User-Id", String.valueOf(userId)).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(pdf.body().startsWith("%PDF-1.4"));
    }

    @Test
    public void stompSendsCarPositions() throws Exception {
        activate("+46709990004", "bil@example.com");
        long id = placeBooking();
        ok("GET", "/bookings/" + id, null);
        String password = ok("POST", "/websocket/account", null).get("password").asText();
        BlockingQueue<String> frames = new LinkedBlockingQueue<>();
        WebSocket ws = HTTP.newWebSocketBuilder().buildAsync(URI.create("ws://127.0.0.1:" + server.port() + "/ws"),
                new WebSocket.Listener() {
                    private final StringBuilder text = new StringBuilder();

                    @Override
                    public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
                        text.append(data);
                        if (last) {
                            frames.add(text.toString());
                            text.setLength(0);
                        }
                        socket.request(1);
                        return null;
                    }
                }).join();
        ws.sendText("CONNECT\nlogin:user\npasscode:" + password + "\nhost:websocket\naccept-version:1.1\n"
                + "heart-beat:10000,10000\n\n\0", true).join();
        assertTrue(frames.poll(5, TimeUnit.SECONDS).startsWith("CONNECTED\n"));
        ws.sendText("SUBSCRIBE\ndestination:user.vehicle-position\nx-max-length:10\n\n\0", true).join();
        ok("POST", "/bookings/vehicle-position/subscribe", "{\"subscriptionName\":\"user.vehicle-position\",\"bookingId\":" + id + "}");
        String message = frames.poll(5, TimeUnit.SECONDS);
        assertTrue(message, message.startsWith("MESSAGE\n"));
        JsonNode position = Json.read(message.substring(message.indexOf("\n\n") + 2, message.indexOf('\0')));
        assertEquals(id, position.get("properties").get("bookingId").asLong());
        assertEquals(2, position.get("geometry").get("coordinates").size());
        ws.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
    }
}
