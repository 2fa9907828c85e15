/*
 * Koin module that wires Google Pay: a single production PaymentsClient, a single named Observable
 * that checks device readiness, and a factory that builds PaymentsPresenter from both. Resolving
 * these needs a Context registered with Koin.
 */
@file:JvmName("KoinModulesKt")
package com.garteren.android.localapp

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.garteren.android.localapp.activity.PaymentsPresenter
import com.garteren.android.localapp.utils.GooglePayHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.JvmField
import org.koin.core.qualifier.named
import org.koin.dsl.module

@JvmField
val appModule = module {
    single {
        val params: Wallet.WalletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        Wallet.getPaymentsClient(get<Context>(), params)
    }
    // Emits whether Google Pay can be used on this device, false on any failure
    single<Observable<Boolean>>(named("googlePayChecker")) {
        val checker = ObservableOnSubscribe<Boolean> { emitter ->
            try {
                // Only SERVICE_INVALID short-circuits to false; other Play Services codes still go
                // on to isReadyToPay.
                if (GoogleApiAvailability
                                .getInstance()
                                .isGooglePlayServicesAvailable(get<Context>()) == ConnectionResult.SERVICE_INVALID) {
                    emitter.onNext(false)
                    emitter.onComplete()
                } else {
                    // Completion happens asynchronously in the Task listener, and a failed task or
                    // null result emits false.
                    get<PaymentsClient>()
                            .isReadyToPay(GooglePayHelper.getIsReadyToPayRequest())
                            .addOnCompleteListener { task -> emitter.onNext(if (task.isSuccessful) task.result ?: false else false); emitter.onComplete() }
                }
            } catch (err: Throwable) {
                emitter.onNext(false)
                emitter.onComplete()
            }
        }
        // The Observable is a cold singleton, so the check reruns on every subscribe.
        Observable.create(checker)
    }

    // Each injection gets a new presenter that shares the singleton client and checker.
    factory {
        PaymentsPresenter(
                get<PaymentsClient>(),
                get<Observable<Boolean>>(named("googlePayChecker"))
        )
    }
}
