package com.garteren.android.localapp.apiClient.model.survey;

/**
 * One entry of survey/find: shown as a card at the top of the news feed.
 */
public class Survey {
    private String id;
    private String name;
    private String welcomeText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getWelcomeText() {
        return welcomeText;
    }
}
