/*
 * Message handler that passes each incoming message and its reply, together with the held api, to
 * one of five UrlLauncherApi.Companion handlers chosen by kind. Kinds 0 to 3 go to d, b, e and a,
 * and every other kind goes to f. The kind fixed at construction therefore decides which channel
 * operation this handler serves.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.urllauncher.UrlLauncherApi;

public final class HandlerDispatcher implements BasicMessageChannel.MessageHandler {
    public final int kind;
    public final UrlLauncherApi api;

    public HandlerDispatcher(UrlLauncherApi api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 0:
                UrlLauncherApi.Companion.d(this.api, message, reply);
                return;
            case 1:
                UrlLauncherApi.Companion.b(this.api, message, reply);
                return;
            case 2:
                UrlLauncherApi.Companion.e(this.api, message, reply);
                return;
            case 3:
                UrlLauncherApi.Companion.a(this.api, message, reply);
                return;
            default:
                UrlLauncherApi.Companion.f(this.api, message, reply);
                return;
        }
    }
}
