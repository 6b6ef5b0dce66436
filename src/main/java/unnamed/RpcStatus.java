/*
 * One shared status per gRPC code, built in a static block; withDescription returns a new status
 * and leaves the shared one unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RpcStatus {
    // One status per code, indexed by the code's value.
    public static final List<RpcStatus> STATUS_LIST = new ArrayList<>();

    static {
        // Adds in ordinal order, so list index i holds the status for ordinal i.
        for (RpcStatusCode code : RpcStatusCode.values()) {
            STATUS_LIST.add(new RpcStatus(code, null));
        }
    }

    /**
     * Must follow the static block, since static initializers run in textual order and an earlier
     * read would find the list empty.
     */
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
