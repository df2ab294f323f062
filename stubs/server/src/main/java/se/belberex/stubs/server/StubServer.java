// The stub server: a stand-in for the company's backend (REST API, STOMP websocket, the card provider's paths and the
// remote config), for development and tests on this machine only. It keeps all state in memory, prints every OTP to
// its log and listens on 127.0.0.1. Start: main (port from the first argument or -Dstub.port, default 8089), or
// in-process with StubServer.start(0) and read port(), lastOtp(phoneOrEmail), stop().
package se.belberex.stubs.server;

import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.Handler;
import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jwts;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import se.belberex.stubs.server.Json.Fail;

public final class StubServer {
    static final Logger LOG = LoggerFactory.getLogger("stub-server");
    static final String USER_ID = "userId";

    private final Javalin app;
    final Users users = new Users();
    final Locations locations = new Locations();
    final Trips trips = new Trips(users, locations);
    final Stomp stomp = new Stomp(trips);
    /** The remote config the app fetches (the Firebase Remote Config stand-in): config.csv, -Dstub.oldestAllowedVersion. */
    private final Map<String, String> config = new LinkedHashMap<>();

    private StubServer() {
        for (String[] row : Users.readData("config.csv")) config.put(row[0], row[1]);
        config.computeIfPresent("oldest_allowed_version", (key, value) -> System.getProperty("stub.oldestAllowedVersion", value));
        app = Javalin.create(config -> config.showJavalinBanner = false);
        app.exception(Fail.class, (e, ctx) -> ctx.status(e.status).contentType("application/json").result(e.body()));
        app.before(this::authorize);
        users.routes(app);
        locations.routes(app);
        trips.routes(app);
        stomp.routes(app);
        app.get("/config", ctx -> json(ctx, config));
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        StubServer server = new StubServer();
        server.app.start("127.0.0.1", port);
        LOG.info("Stub server listening at http://127.0.0.1:{}/ (STOMP websocket ws://127.0.0.1:{}/ws)",
                server.port(), server.port());
        return server;
    }

    public int port() {
        return app.port();
    }

    /** The last OTP sent to this phone number or e-mail address, or null. */
    public String lastOtp(String phoneOrEmail) {
        return users.lastOtp.get(phoneOrEmail);
    }

    public void stop() {
        stomp.stop();
        app.stop();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        start(port);
    }

    interface Call {
        Object handle(Context ctx) throws Exception;
    }

    /** A handler that runs the call under the lock (requests come on several threads) and answers its JSON, if any. */
    static Handler locked(Object lock, Call call) {
        return ctx -> {
            Object result;
            synchronized (lock) {
                result = call.handle(ctx);
            }
            if (result != null) json(ctx, result);
        };
    }

    static void json(Context ctx, Object body) {
        ctx.contentType("application/json").result(Json.write(body));
    }

    static long userId(Context ctx) {
        return ctx.attribute(USER_ID);
    }

    /** The caller's user id from path parameter userId; it must be the token's user. */
    static long ownUser(Context ctx) {
        long id = Long.parseLong(ctx.pathParam(USER_ID));
        if (id != userId(ctx)) throw new Fail(403, "FORBIDDEN_ERROR", "Token is not for user " + id);
        return id;
    }

    /**
     * Every path except activation, device logout, the card provider, the websocket and the config needs the app's
     * JWT: signed RS256 with the device key whose public key came in activation/initiate, subject = user id, not expired.
     */
    private void authorize(Context ctx) {
        String path = ctx.path();
        if (path.startsWith("/activation/") || path.equals("/devices/logout") || path.startsWith("/paymentiq/")
                || path.equals("/ws") || path.equals("/config")) return;
        String header = ctx.header("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new Fail(401, "UNAUTHORIZED", "No bearer token");
        String token = header.substring(7).trim();
        Users.Device device;
        try {
            String[] parts = token.split("\\.");
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            device = users.devices.get(Json.text(Json.read(payload), "deviceId"));
        } catch (RuntimeException e) {
            throw new Fail(401, "UNAUTHORIZED", "Unreadable token");
        }
        if (device == null) throw new Fail(401, "UNAUTHORIZED", "Unknown device");
        try {
            Claims claims = Jwts.parser().verifyWith(device.key()).build().parseSignedClaims(token).getPayload();
            if (claims.getExpiration() == null || !String.valueOf(device.userId()).equals(claims.getSubject())) {
                throw new Fail(401, "UNAUTHORIZED", "Token without expiry or for another user");
            }
        } catch (ExpiredJwtException e) {
            throw new Fail(401, "TOKEN_EXPIRED", "Token expired");
        } catch (io.jsonwebtoken.JwtException | IllegalArgumentException e) {
            throw new Fail(401, "UNAUTHORIZED", "Bad token: " + e.getMessage());
        }
        ctx.attribute(USER_ID, device.userId());
    }
}
