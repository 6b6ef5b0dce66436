package unnamed;

import java.util.Arrays;
import java.util.List;

public final class RpcStatus {
    // One status per code, indexed by the code's value.
    public static final List<RpcStatus> STATUS_LIST = Arrays.stream(RpcStatusCode.values()).map(code -> new RpcStatus(code, null)).toList();
    public static final RpcStatus OK = STATUS_LIST.get(RpcStatusCode.OK.ordinal());
    public static final RpcStatus UNKNOWN = STATUS_LIST.get(RpcStatusCode.UNKNOWN.ordinal());

    public final RpcStatusCode code;
    public final String description;

    private RpcStatus(RpcStatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public RpcStatus withDescription(String description) {
        return new RpcStatus(code, description);
    }
}
