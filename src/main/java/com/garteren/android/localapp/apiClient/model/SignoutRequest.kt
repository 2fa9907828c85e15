/*
 * Request subclass adding one context field, exposed to Java through @JvmField.
 */
package com.garteren.android.localapp.apiClient.model

import com.garteren.android.localapp.apiClient.Request

class SignoutRequest : Request() {
    @JvmField
    var context: Context = Context("", "")
}
