/*
 * Maps the activity_main layout, a FrameLayout root, to fields for a bottom menu, five
 * ToolbarBottomButton instances and a content container. inflate produces the view tree and passes
 * its root to bind. bind fetches every child by id before calling the private constructor. A
 * lookup that returns null ends bind with an exception naming that id, so an instance exists only
 * when all seven views were found.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.ToolbarBottomButton;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a FrameLayout, matching the cast made in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The field keeps the id's capitalised name exactly as written, so code refers to
     * BottomNavigatorMenu, not a camel-cased variant.
     */
    @NonNull
    public final LinearLayout BottomNavigatorMenu;

    /**
     * All five buttons share the ToolbarBottomButton type, so bind checks only presence and type.
     * Two of these ids swapped in the layout would still bind without error.
     */
    @NonNull
    public final ToolbarBottomButton buttonCatalog;

    @NonNull
    public final ToolbarBottomButton buttonMore;

    @NonNull
    public final ToolbarBottomButton buttonNews;

    @NonNull
    public final ToolbarBottomButton buttonPartners;

    @NonNull
    public final ToolbarBottomButton buttonTransaction;

    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * Only bind invokes this, and only once every argument has been found non-null.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout BottomNavigatorMenu,
            @NonNull ToolbarBottomButton buttonCatalog, @NonNull ToolbarBottomButton buttonMore,
            @NonNull ToolbarBottomButton buttonNews, @NonNull ToolbarBottomButton buttonPartners,
            @NonNull ToolbarBottomButton buttonTransaction, @NonNull RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.BottomNavigatorMenu = BottomNavigatorMenu;
        this.buttonCatalog = buttonCatalog;
        this.buttonMore = buttonMore;
        this.buttonNews = buttonNews;
        this.buttonPartners = buttonPartners;
        this.buttonTransaction = buttonTransaction;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is never attached by the inflater. The attachToParent branch below attaches it
        // instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each lookup below stores its id first, so a break leaves id pointing at the view that
        // could not be found.
        missingId: {
            // BottomNavigatorMenu is checked first, so if the whole layout is wrong, the error
            // names it.
            id = R.id.BottomNavigatorMenu;
            LinearLayout BottomNavigatorMenu = ViewBindings.findChildViewById(rootView, id);
            if (BottomNavigatorMenu == null) {
                break missingId;
            }

            id = R.id.buttonCatalog;
            ToolbarBottomButton buttonCatalog = ViewBindings.findChildViewById(rootView, id);
            if (buttonCatalog == null) {
                break missingId;
            }

            id = R.id.buttonMore;
            ToolbarBottomButton buttonMore = ViewBindings.findChildViewById(rootView, id);
            if (buttonMore == null) {
                break missingId;
            }

            id = R.id.buttonNews;
            ToolbarBottomButton buttonNews = ViewBindings.findChildViewById(rootView, id);
            if (buttonNews == null) {
                break missingId;
            }

            id = R.id.buttonPartners;
            ToolbarBottomButton buttonPartners = ViewBindings.findChildViewById(rootView, id);
            if (buttonPartners == null) {
                break missingId;
            }

            id = R.id.buttonTransaction;
            ToolbarBottomButton buttonTransaction = ViewBindings.findChildViewById(rootView, id);
            if (buttonTransaction == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // All seven children are present here. The cast requires the layout root to be a
            // FrameLayout.
            return new ActivityMainBinding((FrameLayout) rootView, BottomNavigatorMenu, buttonCatalog, buttonMore,
                    buttonNews, buttonPartners, buttonTransaction, containerLayout);
        }
        // Example: if the four buttons before it are found but buttonTransaction is not, the
        // message ends with com.garteren.android.localapp:id/buttonTransaction.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
