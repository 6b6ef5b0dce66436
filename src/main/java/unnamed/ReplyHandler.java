package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.List;

// Dart's reply to pigeon_newInstance as a result: [] is success, [code, message, details] an error.
public final class ReplyHandler implements BasicMessageChannel.Reply<Object> {
    public final NewInstanceCallback callback;

    // The callback knows the class; kind is not needed.
    public ReplyHandler(NewInstanceCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void reply(Object reply) {
        List<?> list = reply instanceof List ? (List<?>) reply : List.of("channel-error", "Unable to establish connection on channel: "
                + "'dev.flutter.pigeon.geocoding_android." + NewInstanceCallback.CLASS_NAMES[callback.kind] + ".pigeon_newInstance'.", "");
        callback.invoke(list.size() > 1 ? new ResultFailure(new ProxyApiError((String) list.get(0), (String) list.get(1), list.get(2))) : list);
    }
}
