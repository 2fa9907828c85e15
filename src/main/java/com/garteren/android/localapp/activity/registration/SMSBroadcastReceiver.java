package com.garteren.android.localapp.activity.registration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the code in the message to the listener. A
 * timeout, or a message with no code, is handed on as "".
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    // The first run of 4 to 6 digits in the message is the code
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        Status status = extras != null ? (Status) extras.get(SmsRetriever.EXTRA_STATUS) : null;
        if (status == null) return;
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            Matcher matcher = CODE.matcher(message != null ? message : "");
            listener.onTextReceived(matcher.find() ? matcher.group(1) : "");
        } else if (status.getStatusCode() == CommonStatusCodes.TIMEOUT) {
            listener.onTextReceived("");
        }
    }

    public interface Listener {
        void onTextReceived(String text);
    }
}
