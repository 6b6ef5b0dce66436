/*
 * Small helpers: three-part string concatenation, and building a Firebase encoder FieldDescriptor
 * tagged with a protobuf field number.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

public final class CommonUtils {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static FieldDescriptor withProtoTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }
}
