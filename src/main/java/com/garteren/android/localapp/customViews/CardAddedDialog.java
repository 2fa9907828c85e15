/*
 * Shows a cancelable card dialog with a transparent background and a caller-set text and image.
 * When dismissed, it looks for a quest at the set location that is active right now. The static
 * listener is told the dialog closed when it is cancelled and when its content is tapped, and
 * again with the matched quest on dismissal. The matched quest gets a showing date and is stored
 * through the Realm manager. When the fragment's tag is "emptySurveyId", the quest screen then
 * opens as a modal. The setters must run before the dialog is shown, since onCreateDialog reads
 * the text and image once.
 */
package com.garteren.android.localapp.customViews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.activity.QuestActivity;
import com.garteren.android.localapp.manager.DataManager;
import com.garteren.android.localapp.manager.RealmDataManager;
import com.garteren.android.localapp.manager.realmModel.Quest;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CardAddedDialog extends DialogFragment {

    private Context activity;
    private RelativeLayout dialogRoot;
    private TextView textView;
    private String text;

    private String tag;
    private String locationID;

    private Quest quest;

    private ImageView imageView;

    private Drawable image;

    public static CardAddedDialog newInstance() {
        CardAddedDialog cardAddedDialog = new CardAddedDialog();
        Bundle args = new Bundle();
        cardAddedDialog.setArguments(args);
        return cardAddedDialog;
    }

    /**
     * Static, so every instance shares one listener, which stays set until it is replaced. It may
     * be null, and each call site checks for that.
     */
    static OnCardDialogChangeListener changeListener;

    public static void setOnCardDialogChangeListener(OnCardDialogChangeListener onChange) {
        changeListener = onChange;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        // Kept so that onDismiss can start the quest screen from this context.
        activity=context;
        super.onAttach(context);
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // quest is only assigned in onDismiss, so here it is whatever an earlier dismissal of this
        // instance left, and null on first use.
        if (changeListener != null) {
            changeListener.onCloseStateChanged(true, quest);
        }
        super.onCancel(dialog);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getLifecycleActivity().getLayoutInflater();
        // The root is passed only for layout params, because attachToRoot is false.
        View view = inflater.inflate(R.layout.toast_qr_error, (ViewGroup) getLifecycleActivity().findViewById(R.id.toast_layout_root), false);
        textView = view.findViewById(R.id.textQRError);
        dialogRoot = view.findViewById(R.id.dialogRoot);
        textView.setText(text);
        imageView = view.findViewById(R.id.image);
        imageView.setImageDrawable(image);
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window dWindow = dialog.getWindow();
        if (dWindow != null) {
            // A transparent window lets only the inflated layout's own shape show.
            dWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        // Both the back press and an outside tap cancel the dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(DialogInterface::cancel);
        // Tapping anywhere on the content notifies the listener and dismisses, which then runs the
        // quest lookup in onDismiss.
        dialogRoot.setOnClickListener(v ->
        {
            if (changeListener != null) {
                changeListener.onCloseStateChanged(true, quest);
            }
            dismiss();
        });
        // Saves the tag the fragment was shown with, for the check in onDismiss.
        tag = getTag();
        return dialog;
    }

    @Override
    public void onDismiss(@NotNull final DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no location set, there is no lookup, and dismissal tells the listener nothing.
        if (locationID != null) {
            // Scans the shared quest list in order and takes the first quest with this location
            // code that is active now. The break stops the scan at that first match.
            for (int i = 0; i < DataManager.getInstance().questList.size(); i++) {
                Quest q = DataManager.getInstance().questList.get(i);
                if (q != null) {
                    if (locationID.equals(q.getLocationCode())) {
                        Date date = new Date();
                        // Both bounds are strict, so a quest whose start or end equals the current
                        // millisecond is skipped.
                        if (date.after(q.getStartHour()) && date.before(q.getEndHour())) {
                            quest = q;
                            q.setStartShowingDate(date);
                            RealmDataManager.getInstance().addQuest(q);
                            if (changeListener != null) {
                                changeListener.onCloseStateChanged(true, q);
                            }
                            // Only a dialog shown with this tag goes on to the quest screen. The
                            // static modalWindow flag is set before the activity starts.
                            if (tag.equals("emptySurveyId")) {
                                Intent intent = new Intent(activity, QuestActivity.class);
                                QuestActivity.modalWindow = true;
                                activity.startActivity(intent);
                                if (getLifecycleActivity() != null) {
                                    // The custom enter animations are applied only while the
                                    // fragment still has an activity.
                                    getLifecycleActivity().overridePendingTransition(R.anim.open_activity_one, R.anim.open_activity_two);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setText(String text) {
        this.text = text;
    }

    public interface OnCardDialogChangeListener {
        void onCloseStateChanged(boolean isClosed, Quest q);
    }

    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
