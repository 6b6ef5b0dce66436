package unnamed;

import com.google.firebase.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;

public final class CommonUtils {
    // A field's protobuf field number.
    public @interface ProtoTag {
        int value();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static FieldDescriptor withProtoTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(new ProtoTag() {
            @Override
            public int value() {
                return tag;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return ProtoTag.class;
            }
        }).build();
    }
}
