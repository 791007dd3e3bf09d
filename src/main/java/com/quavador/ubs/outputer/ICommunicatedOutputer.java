/*
 * Joins IOutputer and ICommunicatedNode under one type without adding any members.
 */
package com.quavador.ubs.outputer;

public interface ICommunicatedOutputer<T> extends IOutputer, ICommunicatedNode<T> {
}
