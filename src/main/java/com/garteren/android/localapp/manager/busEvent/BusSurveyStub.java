package com.garteren.android.localapp.manager.busEvent;

/**
 * Marker event that lets every survey fragment keep an onEvent method for EventBus.
 */
public class BusSurveyStub {
    public BusSurveyStub() {
    }
}
