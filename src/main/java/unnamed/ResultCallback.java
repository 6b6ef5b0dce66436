/*
 * Receives either a success value or an exception through its two methods.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Exception error);
}
