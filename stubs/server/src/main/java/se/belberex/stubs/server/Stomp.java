// Part of the stub server: a stand-in for the company's backend, for development and tests only.
// Vehicle positions: POST websocket/account (a STOMP password), POST bookings/vehicle-position/subscribe (which
// booking a destination streams) and a STOMP 1.1 endpoint at /ws (CONNECT/CONNECTED, SUBSCRIBE, UNSUBSCRIBE,
// DISCONNECT, heart-beats) that sends the booked car's position as MESSAGE frames.
package se.belberex.stubs.server;

import static se.belberex.stubs.server.Json.obj;
import static se.belberex.stubs.server.StubServer.LOG;
import static se.belberex.stubs.server.StubServer.json;
import static se.belberex.stubs.server.StubServer.userId;

import com.fasterxml.jackson.databind.JsonNode;
import io.javalin.Javalin;
import io.javalin.websocket.WsContext;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import se.belberex.stubs.server.Json.Fail;

/**
 * Serves vehicle positions over STOMP: POST websocket/account hands out a random password, POST
 * bookings/vehicle-position/subscribe maps a destination name to a booking the caller owns, and a
 * timer (every stub.positionMillis, default 1000 ms) sends each connected session a MESSAGE for
 * every subscribed destination whose booking has a car assigned. Of the client frames STOMP 1.1
 * defines, SEND, ACK, NACK, BEGIN, COMMIT and ABORT are answered with an ERROR and a closed socket
 * here.
 */
final class Stomp {
    private static final long HEART_BEAT = 10_000;

    /** One websocket connection: subscriptions are destination -> subscription id. */
    private static final class Session {
        final WsContext ws;
        boolean connected;
        long heartBeatMillis;
        long lastSent = System.currentTimeMillis();
        int messageId;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        Session(WsContext ws) {
            this.ws = ws;
        }

        synchronized void send(String frame) {
            lastSent = System.currentTimeMillis();
            ws.send(frame);
        }
    }

    private final Trips trips;
    private final Map<String, Long> passwords = new ConcurrentHashMap<>();
    private final Map<String, Long> streams = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-stomp");
        t.setDaemon(true);
        return t;
    });

    Stomp(Trips trips) {
        this.trips = trips;
        long every = Long.getLong("stub.positionMillis", 1000);
        timer.scheduleAtFixedRate(this::tick, every, every, TimeUnit.MILLISECONDS);
    }

    void routes(Javalin app) {
        app.post("/websocket/account", ctx -> {
            String password = UUID.randomUUID().toString();
            passwords.put(password, userId(ctx));
            json(ctx, obj("password", password));
        });
        app.post("/bookings/vehicle-position/subscribe", ctx -> {
            JsonNode body = Json.read(ctx.body());
            String name = Json.text(body, "subscriptionName");
            Long bookingId = Json.number(body, "bookingId");
            if (name == null || bookingId == null || !trips.owns(userId(ctx), bookingId)) {
                throw new Fail(404, "BOOKING_NOT_FOUND", "No such booking for this user");
            }
            streams.put(name, bookingId);
            json(ctx, obj("success", true));
        });
        app.ws("/ws", ws -> {
            ws.onConnect(ctx -> sessions.put(ctx.sessionId(), new Session(ctx)));
            ws.onMessage(ctx -> frame(sessions.get(ctx.sessionId()), ctx.message()));
            ws.onClose(ctx -> sessions.remove(ctx.sessionId()));
            ws.onError(ctx -> sessions.remove(ctx.sessionId()));
        });
    }

    void stop() {
        timer.shutdownNow();
    }

    private static String frame(String command, Map<String, String> headers, String body) {
        StringBuilder f = new StringBuilder(command).append('\n');
        headers.forEach((k, v) -> f.append(k).append(':').append(v).append('\n'));
        return f.append('\n').append(body).append('\0').toString();
    }

    private void error(Session s, String message) {
        s.send(frame("ERROR", Map.of("message", message), message));
        s.ws.closeSession();
    }

    /** Handles one client frame; a lone end-of-line is a heart-beat. */
    private void frame(Session s, String text) {
        if (s == null) return;
        String raw = text.replace("\0", "").replace("\r\n", "\n");
        if (raw.isBlank()) return;
        raw = raw.stripLeading();
        int end = raw.indexOf("\n\n");
        // Header lines are taken as written and the body is never read: the STOMP 1.1 header
        // escapes are not decoded here, nor applied to outgoing frames, and content-length is
        // ignored, unlike the standard.
        String[] head = (end < 0 ? raw : raw.substring(0, end)).split("\n");
        Map<String, String> headers = new HashMap<>();
        for (int i = 1; i < head.length; i++) {
            int colon = head[i].indexOf(':');
            if (colon > 0) headers.putIfAbsent(head[i].substring(0, colon), head[i].substring(colon + 1));
        }
        String command = head[0].trim();
        if (!s.connected && !command.equals("CONNECT") && !command.equals("STOMP")) {
            error(s, "Not connected");
            return;
        }
        switch (command) {
            case "CONNECT", "STOMP" -> connect(s, headers);
            case "SUBSCRIBE" -> {
                String destination = headers.get("destination");
                if (destination == null) {
                    error(s, "SUBSCRIBE without destination");
                    return;
                }
                s.subscriptions.put(destination, headers.getOrDefault("id", "sub-" + s.subscriptions.size()));
            }
            case "UNSUBSCRIBE" -> s.subscriptions.values().remove(headers.get("id"));
            case "DISCONNECT" -> {
                if (headers.containsKey("receipt")) s.send(frame("RECEIPT", Map.of("receipt-id", headers.get("receipt")), ""));
                s.ws.closeSession();
            }
            default -> error(s, "Unsupported command " + command);
        }
    }

    /** Accepts a password from POST websocket/account as passcode (or login); offers heart-beats every 10 s. */
    private void connect(Session s, Map<String, String> headers) {
        String versions = headers.getOrDefault("accept-version", "1.0");
        if (!versions.contains("1.1")) {
            error(s, "Supported protocol version is 1.1");
            return;
        }
        String passcode = headers.getOrDefault("passcode", "");
        if (!passwords.containsKey(passcode) && !passwords.containsKey(headers.getOrDefault("login", ""))) {
            error(s, "Bad credentials");
            return;
        }
        String[] beat = headers.getOrDefault("heart-beat", "0,0").split(",");
        long wanted = beat.length == 2 ? Long.parseLong(beat[1].trim()) : 0;
        s.heartBeatMillis = wanted == 0 ? 0 : Math.max(wanted, HEART_BEAT);
        s.connected = true;
        s.send(frame("CONNECTED", Map.of("version", "1.1", "heart-beat", HEART_BEAT + "," + HEART_BEAT), ""));
    }

    /** Sends each subscribed booking's car position, and a heart-beat to a session that was quiet for too long. */
    private void tick() {
        try {
            for (Session s : sessions.values()) {
                if (!s.connected) continue;
                s.subscriptions.forEach((destination, id) -> {
                    Long bookingId = streams.get(destination);
                    Map<String, Object> position = bookingId == null ? null : trips.vehicle(bookingId);
                    if (position != null) {
                        s.send(frame("MESSAGE", Map.of("destination", destination, "subscription", id,
                                "message-id", String.valueOf(++s.messageId), "content-type", "application/json"),
                                Json.write(position)));
                    }
                });
                if (s.heartBeatMillis > 0 && System.currentTimeMillis() - s.lastSent >= s.heartBeatMillis) s.send("\n");
            }
        } catch (RuntimeException e) {
            LOG.warn("STOMP tick failed", e);
        }
    }
}
