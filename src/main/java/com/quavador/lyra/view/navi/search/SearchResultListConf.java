/*
 * Defines a constant page size of three items per search result page.
 */
package com.quavador.lyra.view.navi.search;

public class SearchResultListConf {
    public static final int PAGE_SIZE = 3;//每页显示3个item


}
