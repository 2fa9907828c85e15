/*
 * Adds a survey id to SurveyFindRequest's Context; both fields are final.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import com.garteren.android.localapp.apiClient.model.Context;

public class SurveyGetRequest extends SurveyFindRequest {
    final String id;

    public SurveyGetRequest(Context context, String id) {
        super(context);
        this.id = id;
    }
}
