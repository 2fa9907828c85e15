/*
 * Reply to a revoke request that carries only the four status fields.
 */
package com.garteren.android.localapp.apiClient.model;

import com.garteren.android.localapp.apiClient.Response;

public class revokeResponse extends Response {
    public String errorCode;
    public String[] validationMessages;
    public String fieldValidationMessages;
    public String msg;

	/**
	 * Each getter returns its field as stored, so an unset field comes back as null.
	 */
	public String getErrorCode() {
		return errorCode;
    }

	public String[] getValidationMessages() {
		return validationMessages;
		}
	
	public String getFieldValidationMessages() {
		return fieldValidationMessages;
   }

	public String getMsg() {
		return msg;
	}

	

}
