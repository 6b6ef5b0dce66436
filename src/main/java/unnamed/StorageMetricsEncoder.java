/*
 * Encodes a MetricsRecord for Firebase encoders by writing its storageMetrics value under the
 * "storageMetrics" field with proto tag 1, through one shared INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {

    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR = CommonUtils.withProtoTag(1, FieldDescriptor.builder("storageMetrics"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The cast throws ClassCastException if obj is not a MetricsRecord.
        MetricsRecord metrics = (MetricsRecord) obj;
        ((ObjectEncoderContext) context).add(STORAGE_METRICS_DESCRIPTOR, metrics.storageMetrics);
    }
}
