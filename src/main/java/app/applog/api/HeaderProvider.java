/*
 * Callback interface supplying custom header key-value pairs through one method.
 */
package app.applog.api;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> getCustomHeaders();
}
