/*
 * Request body pairing a Context with a place code; Gson writes the two fields under the JSON keys
 * "context" and "placeCode" given by the annotations, so renaming the Java fields leaves the wire
 * format unchanged.
 */
package com.garteren.android.localapp.apiClient.model.badge_request;

import com.google.gson.annotations.SerializedName;
import com.garteren.android.localapp.apiClient.model.Context;

public class GetSurveyIdRequest {

    @SerializedName("context")
    private Context context;

    @SerializedName("placeCode")
    private String placeCode;

    public GetSurveyIdRequest(Context context, String placeCode) {
        this.context = context;
        this.placeCode = placeCode;
    }

    public Context getContext(){return context;}
    public String getPlaceCode(){return placeCode;}

    public void setContext(Context context){this.context = context;}
    public void setPlaceCode(String placeCode){this.placeCode = placeCode;}

    @Override
    public String toString(){
        // Used for debug text only; a null field prints as the word null inside the quotes.
        return
                "GetSurveyIdRequest{" +
                        "context = '" + context + '\'' +
                        ",placeCode = '" + placeCode + '\'' +
                        "}";
    }
}
