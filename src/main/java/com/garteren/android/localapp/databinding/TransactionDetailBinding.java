/*
 * Holds typed references to the views of the transaction_detail layout, so callers do not have to
 * look them up one by one. Callers get an instance from either inflate overload, which inflates
 * the layout and passes its root to bind, or by calling bind on a view that is already inflated.
 * bind resolves every child by id and only then calls the private constructor, so each public
 * field is set exactly once and is never null.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;
import com.garteren.android.localapp.customViews.RedHeader;

 public final class TransactionDetailBinding implements ViewBinding {
   /**
    * The layout's top-level view, returned by getRoot; bind casts the view it receives to
    * LinearLayout, so the layout's root element has to be one.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final RedHeader detailsTransactionHeader;

   @NonNull
   public final ImageView imageViewAdd;

   @NonNull
   public final LinearLayout layoutBackground;

   @NonNull
   public final ScrollView scrollViewTransactionDetail;

   @NonNull
   public final TextView textViewBofonCount;

   @NonNull
   public final TextView textViewLocation;

   @NonNull
   public final TextView textViewSum;

   @NonNull
   public final TextView textViewUsage;

   @NonNull
   public final LinearLayout transactionDetailsItem;

   @NonNull
   public final LinearLayout transactionSum;

   /**
    * Private so that instances come only from bind, which has already found all ten child views
    * before calling it.
    */
   private TransactionDetailBinding(@NonNull LinearLayout rootView,
       @NonNull RedHeader detailsTransactionHeader, @NonNull ImageView imageViewAdd,
       @NonNull LinearLayout layoutBackground, @NonNull ScrollView scrollViewTransactionDetail,
       @NonNull TextView textViewBofonCount, @NonNull TextView textViewLocation,
       @NonNull TextView textViewSum, @NonNull TextView textViewUsage,
       @NonNull LinearLayout transactionDetailsItem, @NonNull LinearLayout transactionSum) {
     this.rootView = rootView;
     this.detailsTransactionHeader = detailsTransactionHeader;
     this.imageViewAdd = imageViewAdd;
     this.layoutBackground = layoutBackground;
     this.scrollViewTransactionDetail = scrollViewTransactionDetail;
     this.textViewBofonCount = textViewBofonCount;
     this.textViewLocation = textViewLocation;
     this.textViewSum = textViewSum;
     this.textViewUsage = textViewUsage;
     this.transactionDetailsItem = transactionDetailsItem;
     this.transactionSum = transactionSum;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and no attaching, so the root gets no layout parameters from a
     // container and is added nowhere.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static TransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Always passes false for attaching, so the parent only supplies matching layout parameters
     // and the call returns the layout's own root rather than the parent; that root is what bind
     // needs.
     View root = inflater.inflate(R.layout.transaction_detail, parent, false);
     // Attaching uses parent directly, so a non-null parent is required whenever attachToParent is
     // true.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static TransactionDetailBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     // This is done to optimize the compiled bytecode for size and performance.
     int id;
     // The labelled block lets any failed lookup jump straight to the error path with id still
     // holding the identifier that was not found, so one throw covers all ten views.
     missingId: {
       // Lookups run in field order, and the first missing view ends the search, so the error
       // names only that view even when several are absent.
       id = R.id.detailsTransactionHeader;
       RedHeader detailsTransactionHeader = ViewBindings.findChildViewById(rootView, id);
       if (detailsTransactionHeader == null) {
         break missingId;
       }

       id = R.id.imageViewAdd;
       ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
       if (imageViewAdd == null) {
         break missingId;
       }

       id = R.id.layoutBackground;
       LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
       if (layoutBackground == null) {
         break missingId;
       }

       id = R.id.scrollViewTransactionDetail;
       ScrollView scrollViewTransactionDetail = ViewBindings.findChildViewById(rootView, id);
       if (scrollViewTransactionDetail == null) {
         break missingId;
       }

       id = R.id.textViewBofonCount;
       TextView textViewBofonCount = ViewBindings.findChildViewById(rootView, id);
       if (textViewBofonCount == null) {
         break missingId;
       }

       id = R.id.textViewLocation;
       TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
       if (textViewLocation == null) {
         break missingId;
       }

       id = R.id.textViewSum;
       TextView textViewSum = ViewBindings.findChildViewById(rootView, id);
       if (textViewSum == null) {
         break missingId;
       }

       id = R.id.textViewUsage;
       TextView textViewUsage = ViewBindings.findChildViewById(rootView, id);
       if (textViewUsage == null) {
         break missingId;
       }

       id = R.id.transactionDetailsItem;
       LinearLayout transactionDetailsItem = ViewBindings.findChildViewById(rootView, id);
       if (transactionDetailsItem == null) {
         break missingId;
       }

       id = R.id.transactionSum;
       LinearLayout transactionSum = ViewBindings.findChildViewById(rootView, id);
       if (transactionSum == null) {
         break missingId;
       }

       // Every lookup has succeeded here, so the constructor always receives ten non-null
       // children; the cast fails with ClassCastException if the root is not a LinearLayout.
       return new TransactionDetailBinding((LinearLayout) rootView, detailsTransactionHeader,
           imageViewAdd, layoutBackground, scrollViewTransactionDetail, textViewBofonCount,
           textViewLocation, textViewSum, textViewUsage, transactionDetailsItem, transactionSum);
     }
     // getResourceName gives the package:type/entry form, for example
     // "com.garteren.android.localapp:id/textViewSum".
     String missingId = rootView.getResources().getResourceName(id);
     // A missing view is reported as a NullPointerException whose message ends with the full
     // resource name of the first id not found.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
