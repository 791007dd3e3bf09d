/*
 * Module, provider and action names for train routing; all three are the string train.
 */
package com.quavador.library.protocol.train;

public class TrainRouterProtocol {
    public static final String MODULE = "train";

    public static final String PROVIDER = "train";

    public static final String ACTION = "train";
}
