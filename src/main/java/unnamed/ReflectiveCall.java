/*
 * Holds the three parts in final fields; the varargs array is stored as given, and a null receiver
 * fits a static method.
 */
package unnamed;

import java.lang.reflect.Method;

// A method call kept for later: method.invoke(receiver, arguments).
public final class ReflectiveCall {
    public final Method method;
    public final Object receiver;
    public final Object[] arguments;

    public ReflectiveCall(Method method, Object receiver, Object... arguments) {
        this.method = method;
        this.receiver = receiver;
        this.arguments = arguments;
    }
}
