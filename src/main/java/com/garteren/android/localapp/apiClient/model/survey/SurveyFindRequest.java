/*
 * Request body that carries only a Context; SurveyGetRequest and SurveyQuestionRequest extend it
 * with more fields.
 */
package com.garteren.android.localapp.apiClient.model.survey;

import com.garteren.android.localapp.apiClient.Request;
import com.garteren.android.localapp.apiClient.model.Context;

public class SurveyFindRequest extends Request {
    protected final Context context;

    public SurveyFindRequest(Context context) {
        this.context = context;
    }
}
