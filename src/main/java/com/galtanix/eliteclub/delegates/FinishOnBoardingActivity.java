package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: sign-in finished, so the on-boarding screens close themselves.
 */
public class FinishOnBoardingActivity {
}
