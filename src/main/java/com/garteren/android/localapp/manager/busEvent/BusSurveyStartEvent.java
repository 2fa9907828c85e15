package com.garteren.android.localapp.manager.busEvent;

/**
 * Asks to start the survey picked in the news feed.
 */
public class BusSurveyStartEvent {
    public final String surveyId, name, image;

    public BusSurveyStartEvent(String surveyId, String name, String image) {
        this.surveyId = surveyId;
        this.name = name;
        this.image = image;
    }
}
