/*
 * Keeps typed references to the hint texts, input field, scroll containers, option rows and
 * dividers of the activity_offline_password_generate layout. Both inflate overloads build the view
 * tree and pass it to bind. bind can also wrap a tree that is already inflated. bind looks up
 * every child by id in a fixed order and passes them all to the constructor. The instance holds no
 * state except these final references, so it can't be rebound. A new tree needs a new call to
 * bind.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.HorizontalSwipeLayout;

/**
 * Every field is non-null once built, because bind throws before reaching the constructor if any
 * lookup fails.
 */
public final class ActivityQuataNorGenerateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expirationHint;

  @NonNull
  public final TextView generatePasswordButton;

  @NonNull
  public final TextView generateTypeHint;

  @NonNull
  public final TextView otherSettingsHint;

  @NonNull
  public final TextView passwordTypeHint;

  @NonNull
  public final TextView passwordUsageInstruction;

  @NonNull
  public final TextView remoteUnlockInstruction;

  /**
   * The only EditText here; the view found under password_input_field must really be an EditText,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText passwordInputField;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Holds the nested binding made from the included title bar, not the raw view.
   */
  @NonNull
  public final ItemTitleBarImageTextBinding titleBar;

  @NonNull
  public final LinearLayout continuousUnlockLayout;

  @NonNull
  public final LinearLayout newPasswordTimeLayout;

  @NonNull
  public final LinearLayout validTimeLayout;

  /**
   * Filled from the view with id row_cycle_end. singleUnlockLayout comes from row_cycle_start,
   * rootLayout from row_end and tempPasswordTimeLayout from row_start.
   */
  @NonNull
  public final LinearLayout permanentPasswordTimeLayout;

  @NonNull
  public final LinearLayout singleUnlockLayout;

  /**
   * A child row distinct from rootView; getRoot returns rootView, not this field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout tempPasswordTimeLayout;

  /**
   * Filled from the view with id scroll_view4.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as the project's own HorizontalSwipeLayout, so the view in the layout must be that class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final HorizontalSwipeLayout swipeLayout;

  @NonNull
  public final TextView newPasswordTimeOption;

  @NonNull
  public final TextView validTimeOption3h;

  @NonNull
  public final TextView permanentPasswordOption;

  @NonNull
  public final TextView continuousUnlockOption1h;

  @NonNull
  public final TextView singleUnlockOption1h;

  @NonNull
  public final TextView continuousUnlockOption2h;

  @NonNull
  public final TextView singleUnlockOption2h;

  @NonNull
  public final TextView continuousUnlockOption5h;

  @NonNull
  public final TextView singleUnlockOption5h;

  @NonNull
  public final TextView singleUnlockOption10h;

  @NonNull
  public final TextView continuousUnlockOption10h;

  /**
   * Filled from the view with id txt_prompt, not an id named after the 12h option.
   */
  @NonNull
  public final TextView continuousUnlockOption12h;

  /**
   * The dividers are typed as plain View, so any view class under these ids is accepted.
   */
  @NonNull
  public final View divider1;

  /**
   * Filled from the view with id divider22, while the other dividers use ids that match their
   * numbers.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Parameters follow the same order bind passes them. Many share the type TextView or
   * LinearLayout, so swapping two of them still compiles but stores views in the wrong fields.
   */
  public ActivityQuataNorGenerateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expirationHint, @NonNull TextView generatePasswordButton,
      @NonNull TextView generateTypeHint, @NonNull TextView otherSettingsHint,
      @NonNull TextView passwordTypeHint, @NonNull TextView passwordUsageInstruction,
      @NonNull TextView remoteUnlockInstruction, @NonNull EditText passwordInputField,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ItemTitleBarImageTextBinding titleBar,
      @NonNull LinearLayout continuousUnlockLayout,
      @NonNull LinearLayout newPasswordTimeLayout,
      @NonNull LinearLayout validTimeLayout,
      @NonNull LinearLayout permanentPasswordTimeLayout,
      @NonNull LinearLayout singleUnlockLayout, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout tempPasswordTimeLayout, @NonNull ScrollView scrollView,
      @NonNull HorizontalSwipeLayout swipeLayout, @NonNull TextView newPasswordTimeOption,
      @NonNull TextView validTimeOption3h, @NonNull TextView permanentPasswordOption,
      @NonNull TextView continuousUnlockOption1h, @NonNull TextView singleUnlockOption1h,
      @NonNull TextView continuousUnlockOption2h, @NonNull TextView singleUnlockOption2h,
      @NonNull TextView continuousUnlockOption5h, @NonNull TextView singleUnlockOption5h,
      @NonNull TextView singleUnlockOption10h, @NonNull TextView continuousUnlockOption10h,
      @NonNull TextView continuousUnlockOption12h, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5) {
    this.rootView = rootView;
    this.expirationHint = expirationHint;
    this.generatePasswordButton = generatePasswordButton;
    this.generateTypeHint = generateTypeHint;
    this.otherSettingsHint = otherSettingsHint;
    this.passwordTypeHint = passwordTypeHint;
    this.passwordUsageInstruction = passwordUsageInstruction;
    this.remoteUnlockInstruction = remoteUnlockInstruction;
    this.passwordInputField = passwordInputField;
    this.horizontalScrollView = horizontalScrollView;
    this.titleBar = titleBar;
    this.continuousUnlockLayout = continuousUnlockLayout;
    this.newPasswordTimeLayout = newPasswordTimeLayout;
    this.validTimeLayout = validTimeLayout;
    this.permanentPasswordTimeLayout = permanentPasswordTimeLayout;
    this.singleUnlockLayout = singleUnlockLayout;
    this.rootLayout = rootLayout;
    this.tempPasswordTimeLayout = tempPasswordTimeLayout;
    this.scrollView = scrollView;
    this.swipeLayout = swipeLayout;
    this.newPasswordTimeOption = newPasswordTimeOption;
    this.validTimeOption3h = validTimeOption3h;
    this.permanentPasswordOption = permanentPasswordOption;
    this.continuousUnlockOption1h = continuousUnlockOption1h;
    this.singleUnlockOption1h = singleUnlockOption1h;
    this.continuousUnlockOption2h = continuousUnlockOption2h;
    this.singleUnlockOption2h = singleUnlockOption2h;
    this.continuousUnlockOption5h = continuousUnlockOption5h;
    this.singleUnlockOption5h = singleUnlockOption5h;
    this.singleUnlockOption10h = singleUnlockOption10h;
    this.continuousUnlockOption10h = continuousUnlockOption10h;
    this.continuousUnlockOption12h = continuousUnlockOption12h;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuataNorGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuataNorGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater never attaches the view itself; a non-null parent only
    // supplies layout params. The explicit addView attaches it instead. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_offline_password_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityQuataNorGenerateBinding bind(@NonNull View rootView) {
    // Look up every child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; only a pass in which every lookup succeeds returns from inside. Because lookups run
    // in field order, the first missing view in that order is the one reported. For example, if
    // both expiration_hint and divider5 are absent, only expiration_hint is named.
    missingId: {
      id = R.id.expiration_hint;
      // findChildViewById returns a generic type, so the cast to each local's declared type is
      // checked at assignment. A view of the wrong class under an id throws ClassCastException
      // rather than breaking out.
      TextView expirationHint = ViewBindings.findChildViewById(rootView, id);
      if (expirationHint == null) {
        break missingId;
      }

      id = R.id.generate_password_button;
      TextView generatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (generatePasswordButton == null) {
        break missingId;
      }

      id = R.id.generate_type_hint;
      TextView generateTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (generateTypeHint == null) {
        break missingId;
      }

      id = R.id.other_settings_hint;
      TextView otherSettingsHint = ViewBindings.findChildViewById(rootView, id);
      if (otherSettingsHint == null) {
        break missingId;
      }

      id = R.id.password_type_hint;
      TextView passwordTypeHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordTypeHint == null) {
        break missingId;
      }

      id = R.id.password_usage_instruction;
      TextView passwordUsageInstruction = ViewBindings.findChildViewById(rootView, id);
      if (passwordUsageInstruction == null) {
        break missingId;
      }

      id = R.id.remote_unlock_instruction;
      TextView remoteUnlockInstruction = ViewBindings.findChildViewById(rootView, id);
      if (remoteUnlockInstruction == null) {
        break missingId;
      }

      id = R.id.password_input_field;
      EditText passwordInputField = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputField == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is first checked for null as a plain View and only then wrapped in its
      // nested binding.
      ItemTitleBarImageTextBinding binding_titleBar = ItemTitleBarImageTextBinding.bind(titleBar);

      id = R.id.continuous_unlock_layout;
      LinearLayout continuousUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (continuousUnlockLayout == null) {
        break missingId;
      }

      id = R.id.new_password_time_layout;
      LinearLayout newPasswordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTimeLayout == null) {
        break missingId;
      }

      id = R.id.valid_time_layout;
      LinearLayout validTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (validTimeLayout == null) {
        break missingId;
      }

      id = R.id.row_cycle_end;
      LinearLayout permanentPasswordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (permanentPasswordTimeLayout == null) {
        break missingId;
      }

      id = R.id.row_cycle_start;
      LinearLayout singleUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleUnlockLayout == null) {
        break missingId;
      }

      id = R.id.row_end;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.row_start;
      LinearLayout tempPasswordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempPasswordTimeLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      HorizontalSwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.new_password_time_option;
      TextView newPasswordTimeOption = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTimeOption == null) {
        break missingId;
      }

      id = R.id.valid_time_option3h;
      TextView validTimeOption3h = ViewBindings.findChildViewById(rootView, id);
      if (validTimeOption3h == null) {
        break missingId;
      }

      // R.id values are shared across layouts; this same id is what the detail binding uses for
      // its tvEndTime.
      id = R.id.permanent_password_option;
      TextView permanentPasswordOption = ViewBindings.findChildViewById(rootView, id);
      if (permanentPasswordOption == null) {
        break missingId;
      }

      id = R.id.continuous_unlock_option1h;
      TextView continuousUnlockOption1h = ViewBindings.findChildViewById(rootView, id);
      if (continuousUnlockOption1h == null) {
        break missingId;
      }

      id = R.id.single_unlock_option1h;
      TextView singleUnlockOption1h = ViewBindings.findChildViewById(rootView, id);
      if (singleUnlockOption1h == null) {
        break missingId;
      }

      id = R.id.continuous_unlock_option2h;
      TextView continuousUnlockOption2h = ViewBindings.findChildViewById(rootView, id);
      if (continuousUnlockOption2h == null) {
        break missingId;
      }

      id = R.id.single_unlock_option2h;
      TextView singleUnlockOption2h = ViewBindings.findChildViewById(rootView, id);
      if (singleUnlockOption2h == null) {
        break missingId;
      }

      id = R.id.continuous_unlock_option5h;
      TextView continuousUnlockOption5h = ViewBindings.findChildViewById(rootView, id);
      if (continuousUnlockOption5h == null) {
        break missingId;
      }

      id = R.id.single_unlock_option5h;
      TextView singleUnlockOption5h = ViewBindings.findChildViewById(rootView, id);
      if (singleUnlockOption5h == null) {
        break missingId;
      }

      id = R.id.single_unlock_option10h;
      TextView singleUnlockOption10h = ViewBindings.findChildViewById(rootView, id);
      if (singleUnlockOption10h == null) {
        break missingId;
      }

      id = R.id.continuous_unlock_option10h;
      TextView continuousUnlockOption10h = ViewBindings.findChildViewById(rootView, id);
      if (continuousUnlockOption10h == null) {
        break missingId;
      }

      id = R.id.txt_prompt;
      TextView continuousUnlockOption12h = ViewBindings.findChildViewById(rootView, id);
      if (continuousUnlockOption12h == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider22;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here. The argument order must match the constructor exactly.
      return new ActivityQuataNorGenerateBinding((LinearLayout) rootView, expirationHint,
          generatePasswordButton, generateTypeHint, otherSettingsHint, passwordTypeHint,
          passwordUsageInstruction, remoteUnlockInstruction, passwordInputField,
          horizontalScrollView, binding_titleBar, continuousUnlockLayout, newPasswordTimeLayout,
          validTimeLayout, permanentPasswordTimeLayout, singleUnlockLayout, rootLayout,
          tempPasswordTimeLayout, scrollView, swipeLayout, newPasswordTimeOption, validTimeOption3h,
          permanentPasswordOption, continuousUnlockOption1h, singleUnlockOption1h,
          continuousUnlockOption2h, singleUnlockOption2h, continuousUnlockOption5h,
          singleUnlockOption5h, singleUnlockOption10h, continuousUnlockOption10h,
          continuousUnlockOption12h, divider1, divider2, divider3, divider4, divider5);
    }
    // Reached only through a break. getResourceName converts the numeric id held in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
