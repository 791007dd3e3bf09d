package com.quavador.lyra.view.food.search;

/**
 * Describe: 搜索列表配置文件.
 */

public class SearchResultListConf {

    /**
     * 列表每一页的条目数.
     */
    public static final int PAGE_SIZE = 3;
}
