/*
 * Supplies the feedback route; action, module and provider are all the string "feedback".
 */
package com.quavador.library.protocol.feedback;

/**
 * 透传路由协议
 */

public class FeedbackRouterProtocol {
    public static final String ACTION = "feedback";
    public static final String MODULE = "feedback";
    public static final String PROVIDER = "feedback";

}
