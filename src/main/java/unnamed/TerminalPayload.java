package unnamed;

// The last payload of a stream: nothing follows it.
public final class TerminalPayload implements Payload {
}
