/*
 * Holds typed references to the five child views of the welcome_dialog layout: a button, an image
 * and three text views. The inflate overloads inflate the layout and pass its root to bind, and
 * bind can also be called on an existing view. bind checks each id in turn and throws on the first
 * one that is missing, so a returned instance always has every field filled.
 */
package com.garteren.android.localapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garteren.android.localapp.R;

 public final class WelcomeDialogBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button buttonEnterPin;

   @NonNull
   public final ImageView imageView3;

   @NonNull
   public final TextView textViewCardNumber;

   @NonNull
   public final TextView textViewGetmessage;

   @NonNull
   public final TextView textViewThanks;

   /**
    * Private so that every instance passes through bind, which has already resolved all five
    * children.
    */
   private WelcomeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEnterPin,
       @NonNull ImageView imageView3, @NonNull TextView textViewCardNumber,
       @NonNull TextView textViewGetmessage, @NonNull TextView textViewThanks) {
     this.rootView = rootView;
     this.buttonEnterPin = buttonEnterPin;
     this.imageView3 = imageView3;
     this.textViewCardNumber = textViewCardNumber;
     this.textViewGetmessage = textViewGetmessage;
     this.textViewThanks = textViewThanks;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
     // Convenience overload for a view that is not yet placed in any container, for example the
     // content of a dialog.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with false so the call returns the layout root instead of the parent; the parent,
     // if given, only supplies layout parameters until the optional addView below.
     View root = inflater.inflate(R.layout.welcome_dialog, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static WelcomeDialogBinding bind(@NonNull View rootView) {
     // The body of this method is generated in a way you would not otherwise write.
     // This is done to optimize the compiled bytecode for size and performance.
     int id;
     // Each null lookup breaks out of this block with id set to the view that was not found; only
     // a complete set reaches the constructor.
     missingId: {
       // Checked first, so if several views are absent the error names buttonEnterPin before any
       // other.
       id = R.id.buttonEnterPin;
       Button buttonEnterPin = ViewBindings.findChildViewById(rootView, id);
       if (buttonEnterPin == null) {
         break missingId;
       }

       id = R.id.imageView3;
       ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
       if (imageView3 == null) {
         break missingId;
       }

       id = R.id.textViewCardNumber;
       TextView textViewCardNumber = ViewBindings.findChildViewById(rootView, id);
       if (textViewCardNumber == null) {
         break missingId;
       }

       id = R.id.textViewGetmessage;
       TextView textViewGetmessage = ViewBindings.findChildViewById(rootView, id);
       if (textViewGetmessage == null) {
         break missingId;
       }

       id = R.id.textViewThanks;
       TextView textViewThanks = ViewBindings.findChildViewById(rootView, id);
       if (textViewThanks == null) {
         break missingId;
       }

       // The root must be a LinearLayout, otherwise this cast throws.
       return new WelcomeDialogBinding((LinearLayout) rootView, buttonEnterPin, imageView3,
           textViewCardNumber, textViewGetmessage, textViewThanks);
     }
     String missingId = rootView.getResources().getResourceName(id);
     // Converts the numeric id into its package:type/entry name, so the exception shows a readable
     // identifier.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
