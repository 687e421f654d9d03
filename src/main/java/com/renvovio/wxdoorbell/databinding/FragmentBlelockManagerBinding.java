/*
 * Binds the fragment_blelock_manager layout, whose root is a NestedScrollView, to typed fields: a
 * battery level view inside a card, two unlock images, two linear containers, a RecyclerView and a
 * text view. inflate creates the tree and calls bind. bind finds the eight children by id in order
 * and throws a NullPointerException naming the first missing one, or builds the binding. getRoot
 * returns the NestedScrollView type, so callers get the scroll view without a cast.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.BatteryLevel2View;

/**
 * Every field is final and assigned once by the constructor.
 */
public final class FragmentBlelockManagerBinding implements ViewBinding {
  /**
   * A NestedScrollView, not a LinearLayout as in the dialog bindings; bind casts to this type, so
   * the layout's root element must be one.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The app's BatteryLevel2View, found by id battery_level.
   */
  @NonNull
  public final BatteryLevel2View batteryLevel;

  @NonNull
  public final CardView cardBattery;

  @NonNull
  public final ImageView imgUnlock1;

  @NonNull
  public final ImageView imgUnlock2;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  /**
   * Found by id rv_menu, so the field name does not match the layout id.
   */
  @NonNull
  public final RecyclerView lockList;

  /**
   * Found by id txt_swip; the field keeps that spelling.
   */
  @NonNull
  public final TextView txtSwip;

  public FragmentBlelockManagerBinding(@NonNull NestedScrollView rootView,
      @NonNull BatteryLevel2View batteryLevel, @NonNull CardView cardBattery,
      @NonNull ImageView imgUnlock1, @NonNull ImageView imgUnlock2, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull RecyclerView lockList, @NonNull TextView txtSwip) {
    this.rootView = rootView;
    this.batteryLevel = batteryLevel;
    this.cardBattery = cardBattery;
    this.imgUnlock1 = imgUnlock1;
    this.imgUnlock2 = imgUnlock2;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.lockList = lockList;
    this.txtSwip = txtSwip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlelockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the scroll view itself; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_blelock_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlelockManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run top to bottom, and the first one that returns null decides which id the error
      // names.
      id = R.id.battery_level;
      BatteryLevel2View batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.card_battery;
      CardView cardBattery = ViewBindings.findChildViewById(rootView, id);
      if (cardBattery == null) {
        break missingId;
      }

      id = R.id.img_unlock1;
      ImageView imgUnlock1 = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlock1 == null) {
        break missingId;
      }

      id = R.id.img_unlock2;
      ImageView imgUnlock2 = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlock2 == null) {
        break missingId;
      }

      // This linear1 id differs from the linear1 id in DialogTempPasswordTimePickerBinding. Each
      // layout defines its own.
      id = R.id.linear12;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      // Uses linear22, paired with linear12 above.
      id = R.id.linear22;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView lockList = ViewBindings.findChildViewById(rootView, id);
      if (lockList == null) {
        break missingId;
      }

      id = R.id.txt_swip;
      TextView txtSwip = ViewBindings.findChildViewById(rootView, id);
      if (txtSwip == null) {
        break missingId;
      }

      // Reached only when all eight views were found; a root of another type would throw
      // ClassCastException at this cast.
      return new FragmentBlelockManagerBinding((NestedScrollView) rootView, batteryLevel,
          cardBattery, imgUnlock1, imgUnlock2, linear1, linear2, lockList, txtSwip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
