/*
 * Survey question response; both response and its questions list may be null when absent.
 */
package com.garteren.android.localapp.apiClient.model.survey

import com.garteren.android.localapp.apiClient.model.BaseResponse

class SurveyQuestionResponse : BaseResponse() {
    var response: Data? = null

    class Data {
        var questions: List<Question>? = null
    }
}
