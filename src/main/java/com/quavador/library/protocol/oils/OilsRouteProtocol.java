/*
 * Holds string constants for the oils route: ACTION, MODULE and PROVIDER all equal "oils", plus
 * one dotted command identifier for the result.
 */
package com.quavador.library.protocol.oils;

public class OilsRouteProtocol {

    public static final String ACTION = "oils";
    public static final String MODULE = "oils";
    public static final String PROVIDER = "oils";

    public static final String ID_SKILL_OILS = "";
    public static final String NAME_TASK_OILS = "";

    public static final String OPT_CMD_OILS_RESULT = "com.quavador.oils.result";

    public static class LocalOperation {
    }
}
