// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not on Maven Central): only the members
// the app calls. fetchAndActivate fetches the values, one JSON object of strings, from the stub server's config
// endpoint (GET config at the app's local base-URL setting belberex.local.baseUrl) instead of Firebase's servers and
// makes them the active ones; getString reads an active value, "" for a key it lacks, as Firebase does.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    /** Each fetch on its own daemon thread, as the network may not be used on the main thread. */
    private static final Executor NETWORK = command -> {
        Thread thread = new Thread(command, "FirebaseRemoteConfig");
        thread.setDaemon(true);
        thread.start();
    };
    private static FirebaseRemoteConfig instance;
    private volatile Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Fetches and activates the values; the task's result is whether they changed, its exception a failed fetch. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        NETWORK.execute(() -> {
            String baseUrl = System.getProperty("belberex.local.baseUrl", "http://127.0.0.1:8089/");
            try (InputStream in = URI.create(baseUrl + "config").toURL().openStream()) {
                JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                Map<String, String> fetched = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, json.getString(key));
                }
                boolean changed = !fetched.equals(active);
                active = fetched;
                result.setResult(changed);
            } catch (Exception e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
