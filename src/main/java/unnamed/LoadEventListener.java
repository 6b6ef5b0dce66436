/*
 * Told of a load error, with its period, state, handler and cancel flag.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadError(int windowIndex, PeriodId periodId, CallbackState state, CallbackHandler handler, IOException error, boolean wasCanceled);
}
