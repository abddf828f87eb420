package com.galtanix.eliteclub.delegates;

import com.galtanix.eliteclub.models.member.LoginResponse;

/**
 * EventBus event: the start-up work is done and the splash screen may move on. It carries the
 * start-up sign-in answer; errors in it send the member back to the login screen.
 */
public class FinishSplashAnimationEvent {

    private LoginResponse event;

    /**
     * No sign-in was needed: an empty answer, without errors.
     */
    public FinishSplashAnimationEvent() {
        this(new LoginResponse());
    }

    public FinishSplashAnimationEvent(LoginResponse event) {
        this.event = event == null ? new LoginResponse() : event;
    }

    public LoginResponse getEvent() {
        return event;
    }
}
