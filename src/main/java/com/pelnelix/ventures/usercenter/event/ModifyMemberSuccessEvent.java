package com.pelnelix.ventures.usercenter.event;

/**
 * Marker event: the signed-in member's details were changed (e.g. a phone number bound).
 */
public class ModifyMemberSuccessEvent {
}
