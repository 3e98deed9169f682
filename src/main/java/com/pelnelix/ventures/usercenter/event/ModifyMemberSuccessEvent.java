package com.pelnelix.ventures.usercenter.event;

/**
 * 用户信息变化（登录、绑定手机）后经EventBus发出，页面据此刷新。
 */
public class ModifyMemberSuccessEvent {
}
