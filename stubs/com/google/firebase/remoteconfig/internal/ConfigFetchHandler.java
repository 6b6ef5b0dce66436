// Stand-in for Remote Config's ConfigFetchHandler: fetches from an in-memory backend (the server's configs).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConfigFetchHandler {
    public final Map<String, String> backend;
    public Date lastFetchTime;
    public boolean lastFetchSucceeded;

    public ConfigFetchHandler(Map<String, String> backend) {
        this.backend = backend;
    }

    // Records the fetch's outcome and, on success, its time; passes the fetch on.
    public static Task c(ConfigFetchHandler handler, Date time, Task fetch) {
        handler.lastFetchSucceeded = fetch.isSuccessful();
        if (fetch.isSuccessful()) {
            handler.lastFetchTime = time;
        }
        return fetch;
    }

    // Uses the cached configs when there are any, else fetches the backend's configs
    // (the stand-in backend does not look at the request headers).
    public static Task d(ConfigFetchHandler handler, HashMap headers, Task cached) {
        if (cached.isSuccessful() && cached.getResult() != null) {
            return cached;
        }
        return c(handler, new Date(), Tasks.forResult(new HashMap<>(handler.backend)));
    }
}
