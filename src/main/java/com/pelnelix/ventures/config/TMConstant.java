/*
 * Holds the app icon's drawable resource id for shared use; 0 means no icon is set.
 */
package com.pelnelix.ventures.config;

/**
 * 应用常量：logo为应用图标的drawable资源id，由Application赋值，0为没有。
 */
public class TMConstant {

    public static int logo = 0;
}
