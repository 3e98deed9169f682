/*
 * Holds the server root used by every request; paths that begin with "/" are joined straight onto
 * it.
 */
package com.pelnelix.ventures.config;

/**
 * 服务器地址，不带末尾的"/"；由Application按设置赋值。
 */
public class TMServerConfig {

    public static String BASE_URL = "";
}
