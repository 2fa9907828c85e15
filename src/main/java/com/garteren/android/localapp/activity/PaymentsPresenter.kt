/*
 * Pairs a Google Pay PaymentsClient with a replaceable Observable of Boolean values, and adds no
 * behaviour of its own.
 */
package com.garteren.android.localapp.activity

import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.Observable

class PaymentsPresenter(
    val paymentsClient: PaymentsClient,
    var googlePayChecker: Observable<Boolean>
)
