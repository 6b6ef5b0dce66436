// Stand-in for url_launcher's pigeon UrlLauncherApi: the api, and handlers that decode the arguments, call it, reply.
package io.flutter.plugins.urllauncher;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public interface UrlLauncherApi {
    boolean canLaunchUrl(String url);

    boolean launchUrl(String url, Map<String, String> headers);

    boolean openUrlInApp(String url, boolean allowCustomTab, Map<String, String> headers);

    boolean supportsCustomTabs();

    void closeWebView();

    final class Companion {
        public static void d(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            answer(reply, () -> api.canLaunchUrl((String) ((List) message).get(0)));
        }

        public static void b(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            List arguments = (List) message;
            answer(reply, () -> api.launchUrl((String) arguments.get(0), (Map) arguments.get(1)));
        }

        public static void e(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            List arguments = (List) message;
            answer(reply, () -> api.openUrlInApp((String) arguments.get(0), (Boolean) arguments.get(1), (Map) arguments.get(2)));
        }

        public static void a(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            answer(reply, api::supportsCustomTabs);
        }

        public static void f(UrlLauncherApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
            answer(reply, () -> {
                api.closeWebView();
                return null;
            });
        }

        private static void answer(BasicMessageChannel.Reply<Object> reply, Callable<Object> call) {
            List<Object> wrapped;
            try {
                wrapped = Arrays.asList(call.call());
            } catch (Exception error) {
                // Unlike pigeon's generated error wrapper, this stub has no special case for
                // FlutterError and leaves the stack trace out of the third element.
                wrapped = Arrays.asList(error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause());
            }
            reply.reply(wrapped);
        }
    }
}
