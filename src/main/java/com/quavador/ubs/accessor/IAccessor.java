/*
 * Lets an implementer be handed an IAccessHandler through its single setter method.
 */
package com.quavador.ubs.accessor;

/**
 * 访问者
 */

public interface IAccessor {
 void setAccessHandler(IAccessHandler handler);
}
