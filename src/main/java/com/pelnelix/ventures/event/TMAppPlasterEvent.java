/*
 * Carries a saturation value for graying the whole app; it defaults to 1, which is full color.
 */
package com.pelnelix.ventures.event;

/**
 * 全局置灰事件：饱和度0为灰色，1为彩色。
 */
public class TMAppPlasterEvent {

    private float saturation = 1f;

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }
}
