/*
 * Declares a public class with no fields, methods or nested types.
 */
package com.quavador.library.protocol.movie;

public class MovieRouteProtocol {
}
