// Stand-in for Flutter's BinaryMessenger: carries encoded messages to Dart and back.
// send() takes a direct buffer holding the message from zero to its position (the engine sends position() bytes); a reply comes from zero to its limit.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message, BinaryReply callback);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
