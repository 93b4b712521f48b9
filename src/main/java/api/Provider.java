/*
 * Declares a contract for objects that supply a Handle when asked.
 */
package api;

import handles.Handle;

public interface Provider {
    Handle provide();
}
