/*
 * Declares one query that answers whether a callback exists for a named property.
 */
package com.quavador.ubs.accessor;

public interface IAccessCallback {
    boolean hasCallback(String callbackProperty);
}
