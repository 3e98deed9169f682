/*
 * A mutable value object that carries a subscribe id, a member id, a follow flag, a flag for
 * whether it came from the subscribe home page, and a login type. The three constructors fill in
 * progressively more of these values. When the home-page flag or the login type is left out, it
 * keeps its default of false or 0. Setters let a receiver change any field after construction.
 */
package com.pelnelix.ventures.tm_subscribe.event;

public class RefreshFollowStatusEvent {
    private  boolean isFromSubscribeHomePage = false;
    private  int subscribeId;
    private int memberId;
    private  boolean isFollow;
    /**
     * This stays 0 unless the five-argument constructor or setLoginType assigns it, because
     * neither shorter constructor touches it.
     */
    private int loginType = 0;

    /**
     * The two shorter constructors cannot set a login type, so events built with them report 0
     * from getLoginType.
     */
    public RefreshFollowStatusEvent(int subscribeId, int memberId, boolean isFollow){
        this.subscribeId = subscribeId;
        this.memberId = memberId;
        this.isFollow = isFollow;
        this.isFromSubscribeHomePage = false;
    }

    /**
     * With this constructor the caller sets the origin flag, while loginType still keeps its
     * initializer value of 0.
     */
    public RefreshFollowStatusEvent(int subscribeId, int memberId, boolean isFollow, boolean isFromSubscribeHomePage){
        this.subscribeId = subscribeId;
        this.memberId = memberId;
        this.isFollow = isFollow;
        this.isFromSubscribeHomePage = isFromSubscribeHomePage;
    }

    public RefreshFollowStatusEvent(int subscribeId, int memberId, boolean isFollow, boolean isFromSubscribeHomePage, int loginType){
        this.subscribeId = subscribeId;
        this.memberId = memberId;
        this.isFollow = isFollow;
        this.isFromSubscribeHomePage = isFromSubscribeHomePage;
        this.loginType = loginType;
    }

    public boolean isFromSubscribeHomePage() {
        return isFromSubscribeHomePage;
    }

    /**
     * The parameter and setter drop the "is" prefix, but the setter writes the same field that
     * isFromSubscribeHomePage reads.
     */
    public void setFromSubscribeHomePage(boolean fromSubscribeHomePage) {
        isFromSubscribeHomePage = fromSubscribeHomePage;
    }

    public int getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(int subscribeId) {
        this.subscribeId = subscribeId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
