/*
 * Identifiers for routing to the stock module, plus two result commands: one when data is found,
 * one when there is none.
 */
package com.quavador.library.protocol.stock;

public class StockRouteProtocol {

    public static final String MODULE = "stock";

    public static final String PROVIDER = "stock";

    public static final String ACTION = "stock";

    public static final String OPT_CMD_STOCK_RESULT ="com.quavador.stock.result";

    public static final String OPT_CMD_STOCK_NO_RESULT = "com.quavador.stock.noresult";


}
