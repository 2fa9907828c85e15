package com.garteren.android.localapp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garteren.android.localapp.R;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class CommonUtils {

    /**
     * Opens the dialer with the hot line number filled in.
     */
    public static void callFromDealer(Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", context.getString(R.string.feedback_phone), null)));
    }

    public static String getBuildVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Lower-case hex SHA-256 of the UTF-8 bytes; the server stores PINs this way.
     */
    public static String getSha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void hideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens a mail app with the support address filled in.
     */
    public static void sendMail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_mail)));
        context.startActivity(intent);
    }

    /**
     * Signature of the token requests: SHA-256 of the API user, the date in milliseconds and the
     * API token, the same values the request carries.
     */
    public static String sha256(Date date) {
        return getSha256("YOUR_API_USER" + date.getTime() + "YOUR_API_TOKEN");
    }

    /**
     * Shows a spinner the user cannot cancel; the caller dismisses it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
