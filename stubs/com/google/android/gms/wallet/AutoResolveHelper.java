// Stand-in for Google Pay (play-services-wallet), which can't be had here: the registry does not serve it.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

/**
 * Hands a task's outcome to the activity's onActivityResult: RESULT_OK with the payment when the
 * task succeeded, else RESULT_CANCELED. No error status is ever delivered.
 */
public final class AutoResolveHelper {
  public static final int RESULT_ERROR = 1;

  private AutoResolveHelper() {
  }

  public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    task.addOnCompleteListener(done -> {
      Intent data = new Intent();
      if (done.isSuccessful() && done.getResult() instanceof PaymentData) {
        data.putExtra(PaymentData.EXTRA, ((PaymentData) done.getResult()).toJson());
      }
      int resultCode = done.isSuccessful() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
      try {
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onActivityResult.setAccessible(true);
        onActivityResult.invoke(activity, requestCode, resultCode, data);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
  }

  public static Status getStatusFromIntent(Intent data) {
    return null;
  }
}
