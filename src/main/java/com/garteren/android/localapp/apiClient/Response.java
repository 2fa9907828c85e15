/*
 * Base for API replies: success means errorCode is exactly "0"; subclasses supply the code,
 * message and validation texts.
 */
package com.garteren.android.localapp.apiClient;

public abstract class Response extends Throwable {

	public boolean isSuccessful() {
		return "0".equals(this.getErrorCode());
	}

	public abstract String getErrorCode();

	public abstract String getMsg();

	public abstract String getFieldValidationMessages();

	public abstract String[] getValidationMessages();

}
