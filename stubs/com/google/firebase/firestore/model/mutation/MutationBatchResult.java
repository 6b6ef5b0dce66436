// Stand-in for Firestore's MutationBatchResult: the fields an acknowledged batch wrote, per document key.
package com.google.firebase.firestore.model.mutation;

import java.util.Map;

public class MutationBatchResult {
    public final Map<String, Map<String, Object>> writes;

    public MutationBatchResult(Map<String, Map<String, Object>> writes) {
        this.writes = writes;
    }
}
