// Stand-in for Remote Config's ConfigRealtimeHttpClient: builds the realtime request headers once the
// installation token and id are in.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class ConfigRealtimeHttpClient {
    public final String apiKey;

    public ConfigRealtimeHttpClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Task a(ConfigRealtimeHttpClient client, Task tokenTask, Task idTask) {
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new IllegalStateException("The installation token task failed, so no realtime request was built.", tokenTask.getException()));
        }
        if (!idTask.isSuccessful()) {
            return Tasks.forException(new IllegalStateException("The installation id task failed, so no realtime request was built.", idTask.getException()));
        }
        return Tasks.forResult(Map.of("X-Goog-Api-Key", client.apiKey, "X-Goog-Firebase-Installations-Auth", tokenTask.getResult(), "appInstanceId", idTask.getResult()));
    }
}
