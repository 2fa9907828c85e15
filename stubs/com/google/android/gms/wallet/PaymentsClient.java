// Stand-in for Google Pay (play-services-wallet), which can't be had here: the registry does not serve it.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Answers that Google Pay is not ready and that no payment was made (the task is cancelled).
 */
public class PaymentsClient {
  /** For tests only: the answers given instead. */
  static boolean readyToPayForTest;
  static PaymentData paymentForTest;

  PaymentsClient() {
  }

  public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
    return Tasks.forResult(readyToPayForTest);
  }

  public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
    return paymentForTest != null ? Tasks.forResult(paymentForTest) : Tasks.forCanceled();
  }
}
