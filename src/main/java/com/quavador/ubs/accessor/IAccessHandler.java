/*
 * Empty marker interface with no methods; it is the type IAccessor.setAccessHandler accepts.
 */
package com.quavador.ubs.accessor;

public interface IAccessHandler {

}
