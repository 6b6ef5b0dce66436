/*
 * A coroutine scope type that adds no members to CoroutineScope.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface ScopeHandle extends CoroutineScope {
}
