/*
 * Response envelope read by Gson: a message, an error code, two validation-message fields and a
 * nested Response payload, each mapped by its @SerializedName key. A field stays null when the
 * JSON lacks its key, so callers should check errorCode or response before reading the payload.
 */
package com.garteren.android.localapp.apiClient.model.badge_request;

import com.google.gson.annotations.SerializedName;

public class GetSurveyIdResponse{

    @SerializedName("msg")
    private String msg;

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a list or a map,
     * instead of a fixed class.
     */
    @SerializedName("validationMessages")
    private Object validationMessages;

    /**
     * Response here is a class in this same package, since no import names another.
     */
    @SerializedName("response")
    private Response response;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("fieldValidationMessages")
    private Object fieldValidationMessages;

    public String getErrorCode(){return errorCode;}
    public Object getFieldValidationMessages(){return fieldValidationMessages;}
    public String getMsg(){return msg;}
    public Response getResponse(){return response;}
    public Object getValidationMessages(){return validationMessages;}

    public void setErrorCode(String errorCode){this.errorCode = errorCode;}
    public void setFieldValidationMessages(Object fieldValidationMessages){this.fieldValidationMessages = fieldValidationMessages;}
    public void setMsg(String msg){this.msg = msg;}
    public void setResponse(Response response){this.response = response;}
    public void setValidationMessages(Object validationMessages){this.validationMessages = validationMessages;}

    @Override
    public String toString(){
        return
                "GetSurveyIdResponse{" +
                        "msg = '" + msg + '\'' +
                        ",validationMessages = '" + validationMessages + '\'' +
                        ",response = '" + response + '\'' +
                        ",errorCode = '" + errorCode + '\'' +
                        ",fieldValidationMessages = '" + fieldValidationMessages + '\'' +
                        "}";
    }
}
