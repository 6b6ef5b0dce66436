// Stand-in for Firestore's BundleMetadata: a bundle's id and creation time.
package com.google.firebase.firestore.bundle;

public class BundleMetadata {
    public final String bundleId;
    public final long createTime;

    public BundleMetadata(String bundleId, long createTime) {
        this.bundleId = bundleId;
        this.createTime = createTime;
    }
}
