/*
 * Holder for an error code and message, both null until set.
 */
package com.garteren.android.localapp.apiClient.model.transaction

class GeneralResponse {
    var errorCode: String? = null
    var msg: String? = null
}
