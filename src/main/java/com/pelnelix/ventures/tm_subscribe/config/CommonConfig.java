/*
 * Paging constants for subscription lists, with pages numbered from 1 and ten items per page.
 */
package com.pelnelix.ventures.tm_subscribe.config;

/**
 * 订阅通用配置
 */
public class CommonConfig {

    public static final int LIST_FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

}
