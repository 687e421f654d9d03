/*
 * Holds typed references to the views of the password screen, whose top view is a LinearLayout
 * containing a scroll view, the included title bar, a PasswordEditText, setting rows and their
 * text labels. Both inflate overloads inflate R.layout.activity_show_password and delegate to
 * bind. bind resolves nineteen required ids in field order. It either constructs the binding from
 * them or throws a NullPointerException naming the first id that had no matching view. The title
 * bar is wrapped in an ItemTitleBarNormalBinding so its own children are reachable through
 * incTitle.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.PasswordEditText;

public final class ActivityShowPasswordBinding implements ViewBinding {
  /**
   * The layout's top view and the value of getRoot; it is the view handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by ItemTitleBarNormalBinding.bind from the view found under inc_title, not stored as a
   * plain View.
   */
  @NonNull
  public final ItemTitleBarNormalBinding incTitle;

  @NonNull
  public final LinearLayout btnCompGroup;

  @NonNull
  public final LinearLayout btnGenTmpPassword;

  @NonNull
  public final LinearLayout btnSetPasswordTime;

  @NonNull
  public final LinearLayout btnsetComplexity;

  @NonNull
  public final LinearLayout btnsetPassType;

  @NonNull
  public final LinearLayout btnsetPassZone;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Typed as the PasswordEditText widget, so the view under et_password must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvComplexity;

  @NonNull
  public final TextView tvGenPassTip;

  @NonNull
  public final TextView tvGenPassword;

  @NonNull
  public final TextView tvGroupTip;

  @NonNull
  public final TextView tvPasswordTime;

  @NonNull
  public final LinearLayout typeGroup;

  @NonNull
  public final TextView tvComplexityTip;

  @NonNull
  public final TextView tvPassTip;

  @NonNull
  public final TextView tvSave;

  /**
   * Takes twenty views positionally: nine are LinearLayouts (counting rootView) and eight are
   * TextViews. A change in the call order in bind would still compile but would silently swap
   * views of the same type, so field, parameter and argument orders must be kept in step.
   */
  public ActivityShowPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ItemTitleBarNormalBinding incTitle,
      @NonNull LinearLayout btnCompGroup, @NonNull LinearLayout btnGenTmpPassword,
      @NonNull LinearLayout btnSetPasswordTime, @NonNull LinearLayout btnsetComplexity,
      @NonNull LinearLayout btnsetPassType, @NonNull LinearLayout btnsetPassZone,
      @NonNull LinearLayout llContainer, @NonNull PasswordEditText etPassword,
      @NonNull ScrollView scrollView, @NonNull TextView tvComplexity, @NonNull TextView tvGenPassTip,
      @NonNull TextView tvGenPassword, @NonNull TextView tvGroupTip, @NonNull TextView tvPasswordTime,
      @NonNull LinearLayout typeGroup, @NonNull TextView tvComplexityTip,
      @NonNull TextView tvPassTip, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.incTitle = incTitle;
    this.btnCompGroup = btnCompGroup;
    this.btnGenTmpPassword = btnGenTmpPassword;
    this.btnSetPasswordTime = btnSetPasswordTime;
    this.btnsetComplexity = btnsetComplexity;
    this.btnsetPassType = btnsetPassType;
    this.btnsetPassZone = btnsetPassZone;
    this.llContainer = llContainer;
    this.etPassword = etPassword;
    this.scrollView = scrollView;
    this.tvComplexity = tvComplexity;
    this.tvGenPassTip = tvGenPassTip;
    this.tvGenPassword = tvGenPassword;
    this.tvGroupTip = tvGroupTip;
    this.tvPasswordTime = tvPasswordTime;
    this.typeGroup = typeGroup;
    this.tvComplexityTip = tvComplexityTip;
    this.tvPassTip = tvPassTip;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind needs for its cast;
    // attaching is done afterwards with addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_show_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPasswordBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so on break it holds the id of the first lookup that
    // returned null. For example, if inc_title through tv_complexity are all present but
    // tv_gen_pass_tip is not, the exception names tv_gen_pass_tip and no later ids are checked.
    missingId: {
      id = R.id.inc_title;
      View incTitle = ViewBindings.findChildViewById(rootView, id);
      if (incTitle == null) {
        break missingId;
      }
      // The title bar binding is created as soon as its view is found, before the remaining
      // lookups, so a later missing id still throws after this call has run.
      ItemTitleBarNormalBinding binding_incTitle = ItemTitleBarNormalBinding.bind(incTitle);

      id = R.id.btn_comp_group;
      LinearLayout btnCompGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCompGroup == null) {
        break missingId;
      }

      id = R.id.btn_gen_tmp_password;
      LinearLayout btnGenTmpPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnGenTmpPassword == null) {
        break missingId;
      }

      id = R.id.btn_set_password_time;
      LinearLayout btnSetPasswordTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPasswordTime == null) {
        break missingId;
      }

      id = R.id.btnset_complexity;
      LinearLayout btnsetComplexity = ViewBindings.findChildViewById(rootView, id);
      if (btnsetComplexity == null) {
        break missingId;
      }

      id = R.id.btnset_pass_type;
      LinearLayout btnsetPassType = ViewBindings.findChildViewById(rootView, id);
      if (btnsetPassType == null) {
        break missingId;
      }

      id = R.id.btnset_pass_zone;
      LinearLayout btnsetPassZone = ViewBindings.findChildViewById(rootView, id);
      if (btnsetPassZone == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.et_password;
      // findChildViewById returns a generic type inferred from this declaration, so a view of
      // another class under et_password throws ClassCastException at this assignment rather than
      // reporting a missing id.
      PasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The ScrollView is looked up under rootView; it is not the root itself, since the root is
      // cast to LinearLayout below.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_complexity;
      TextView tvComplexity = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexity == null) {
        break missingId;
      }

      id = R.id.tv_gen_pass_tip;
      TextView tvGenPassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGenPassTip == null) {
        break missingId;
      }

      id = R.id.tv_gen_password;
      TextView tvGenPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvGenPassword == null) {
        break missingId;
      }

      id = R.id.tv_group_tip;
      TextView tvGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTip == null) {
        break missingId;
      }

      id = R.id.tv_password_time;
      TextView tvPasswordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTime == null) {
        break missingId;
      }

      id = R.id.type_group;
      LinearLayout typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.tv_complexity_tip;
      TextView tvComplexityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvComplexityTip == null) {
        break missingId;
      }

      id = R.id.tv_pass_tip;
      TextView tvPassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPassTip == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      // The arguments follow the constructor's parameter order one for one.
      return new ActivityShowPasswordBinding((LinearLayout) rootView, binding_incTitle,
          btnCompGroup, btnGenTmpPassword, btnSetPasswordTime, btnsetComplexity, btnsetPassType,
          btnsetPassZone, llContainer, etPassword, scrollView, tvComplexity, tvGenPassTip,
          tvGenPassword, tvGroupTip, tvPasswordTime, typeGroup, tvComplexityTip, tvPassTip, tvSave);
    }
    // Converts the stored int id into its full resource name, for example ending in id/tv_save, so
    // the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
