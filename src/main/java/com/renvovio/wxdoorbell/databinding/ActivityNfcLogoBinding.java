/*
 * Binds the activity_nfc_logo layout, a screen that holds a binary grid, a draggable cutout, a
 * photo view, text input and preview, alignment radio buttons and spacing sliders. inflate builds
 * the view tree and passes its root to bind. bind looks up each required child in a fixed order,
 * wraps the included title bar in ItemTitleBarNormalBinding, and hands everything to the
 * constructor. Most ids come from this app's R class, but btn_close, et_input and tv_text are read
 * from other modules' R classes. The first id that is absent ends binding with a
 * NullPointerException that names it.
 */
package com.renvovio.wxdoorbell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.slider.Slider;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.BinaryGridView;
import com.renvovio.wxdoorbell.widget.DraggableCutoutView;
import com.renvovio.wxdoorbell.widget.NfcPerviewTextView;
import com.renvovio.wxdoorbell.widget.scale_view.PhotoView;

public final class ActivityNfcLogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BinaryGridView binaryGrid;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnLogo;

  @NonNull
  public final Button btnName;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnTime;

  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ConstraintLayout clText;

  @NonNull
  public final CardView cvDraw;

  /**
   * Although it shares the cv prefix with cvDraw, this field is a DraggableCutoutView, not a
   * CardView.
   */
  @NonNull
  public final DraggableCutoutView cvLogo;

  @NonNull
  public final EditText etInput;

  /**
   * Holds the nested binding for the included title bar, not the included View itself.
   */
  @NonNull
  public final ItemTitleBarNormalBinding includedTitleBar;

  @NonNull
  public final LinearLayout llAlignment;

  @NonNull
  public final LinearLayout llAvg;

  @NonNull
  public final LinearLayout llBinaryMatrix;

  @NonNull
  public final LinearLayout llCompression;

  @NonNull
  public final LinearLayout llLineSpacing;

  @NonNull
  public final LinearLayout llSpacing;

  @NonNull
  public final LinearLayout llWordSpacing;

  @NonNull
  public final ConstraintLayout logoCropContainer;

  @NonNull
  public final RelativeLayout logoTransformContainer;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RadioGroup rgAlignment;

  /**
   * rlCenter and rlLeft are looked up directly under the root, apart from rgAlignment. bind does
   * not check that they sit inside that group.
   */
  @NonNull
  public final MaterialRadioButton rlCenter;

  @NonNull
  public final MaterialRadioButton rlLeft;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Slider sliderLineSpacing;

  @NonNull
  public final Slider sliderSpacing;

  @NonNull
  public final NfcPerviewTextView textPreview;

  @NonNull
  public final TextView tvLogoPicture;

  @NonNull
  public final TextView tvPixelAvg;

  @NonNull
  public final TextView tvText;

  /**
   * Only assigns fields. The lookups, null checks and type casts all happen in bind, which passes
   * the root cast to LinearLayout as rootView.
   */
  public ActivityNfcLogoBinding(@NonNull LinearLayout rootView,
      @NonNull BinaryGridView binaryGrid, @NonNull ImageButton btnClose, @NonNull Button btnLogo,
      @NonNull Button btnName, @NonNull Button btnText, @NonNull Button btnTime,
      @NonNull ConstraintLayout clLogo, @NonNull ConstraintLayout clText, @NonNull CardView cvDraw,
      @NonNull DraggableCutoutView cvLogo, @NonNull EditText etInput,
      @NonNull ItemTitleBarNormalBinding includedTitleBar, @NonNull LinearLayout llAlignment,
      @NonNull LinearLayout llAvg, @NonNull LinearLayout llBinaryMatrix,
      @NonNull LinearLayout llCompression, @NonNull LinearLayout llLineSpacing,
      @NonNull LinearLayout llSpacing, @NonNull LinearLayout llWordSpacing,
      @NonNull ConstraintLayout logoCropContainer,
      @NonNull RelativeLayout logoTransformContainer, @NonNull PhotoView photoView,
      @NonNull RadioGroup rgAlignment, @NonNull MaterialRadioButton rlCenter,
      @NonNull MaterialRadioButton rlLeft, @NonNull ScrollView scrollView,
      @NonNull Slider sliderLineSpacing, @NonNull Slider sliderSpacing,
      @NonNull NfcPerviewTextView textPreview, @NonNull TextView tvLogoPicture,
      @NonNull TextView tvPixelAvg, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.binaryGrid = binaryGrid;
    this.btnClose = btnClose;
    this.btnLogo = btnLogo;
    this.btnName = btnName;
    this.btnText = btnText;
    this.btnTime = btnTime;
    this.clLogo = clLogo;
    this.clText = clText;
    this.cvDraw = cvDraw;
    this.cvLogo = cvLogo;
    this.etInput = etInput;
    this.includedTitleBar = includedTitleBar;
    this.llAlignment = llAlignment;
    this.llAvg = llAvg;
    this.llBinaryMatrix = llBinaryMatrix;
    this.llCompression = llCompression;
    this.llLineSpacing = llLineSpacing;
    this.llSpacing = llSpacing;
    this.llWordSpacing = llWordSpacing;
    this.logoCropContainer = logoCropContainer;
    this.logoTransformContainer = logoTransformContainer;
    this.photoView = photoView;
    this.rgAlignment = rgAlignment;
    this.rlCenter = rlCenter;
    this.rlLeft = rlLeft;
    this.scrollView = scrollView;
    this.sliderLineSpacing = sliderLineSpacing;
    this.sliderSpacing = sliderSpacing;
    this.textPreview = textPreview;
    this.tvLogoPicture = tvLogoPicture;
    this.tvPixelAvg = tvPixelAvg;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is created detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root and not the parent. The
    // root is added to parent by hand only when asked, which requires a non-null parent in that
    // case.
    View root = inflater.inflate(R.layout.activity_nfc_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcLogoBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it names the lookup that failed. For
    // example, if binaryGrid and btn_close are found but btn_logo is not, id is R.id.btn_logo when
    // control leaves the block.
    int id;
    missingId: {
      id = R.id.binaryGrid;
      // findChildViewById searches the children of rootView and casts the result to the declared
      // type. A view with this id but another class throws ClassCastException instead of reaching
      // the null check.
      BinaryGridView binaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (binaryGrid == null) {
        break missingId;
      }

      // This id is read from another module's R class, so the ImageButton in the layout must carry
      // that id for the lookup to succeed. An id named btn_close in this app's own resources would
      // not be matched here.
      id = com.meishu.sdk.R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_logo;
      Button btnLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnLogo == null) {
        break missingId;
      }

      id = R.id.btn_name;
      Button btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_text;
      Button btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_time;
      Button btnTime = ViewBindings.findChildViewById(rootView, id);
      if (btnTime == null) {
        break missingId;
      }

      id = R.id.cl_logo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout clText = ViewBindings.findChildViewById(rootView, id);
      if (clText == null) {
        break missingId;
      }

      id = R.id.cv_draw;
      CardView cvDraw = ViewBindings.findChildViewById(rootView, id);
      if (cvDraw == null) {
        break missingId;
      }

      id = R.id.cv_logo;
      DraggableCutoutView cvLogo = ViewBindings.findChildViewById(rootView, id);
      if (cvLogo == null) {
        break missingId;
      }

      // This id is read from the com.renvovio.libpush R class. The EditText must carry that
      // module's id for the lookup to succeed.
      id = com.renvovio.libpush.R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.included_title_bar;
      // The included layout is first found as a plain View. Only after the null check is it
      // wrapped.
      View includedTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includedTitleBar == null) {
        break missingId;
      }
      // Binding the include here gives typed access to the title bar's children. This line runs
      // only once the included view is known to exist.
      ItemTitleBarNormalBinding binding_includedTitleBar = ItemTitleBarNormalBinding.bind(includedTitleBar);

      id = R.id.ll_alignment;
      LinearLayout llAlignment = ViewBindings.findChildViewById(rootView, id);
      if (llAlignment == null) {
        break missingId;
      }

      id = R.id.ll_avg;
      LinearLayout llAvg = ViewBindings.findChildViewById(rootView, id);
      if (llAvg == null) {
        break missingId;
      }

      id = R.id.ll_binary_matrix;
      LinearLayout llBinaryMatrix = ViewBindings.findChildViewById(rootView, id);
      if (llBinaryMatrix == null) {
        break missingId;
      }

      id = R.id.ll_compression;
      LinearLayout llCompression = ViewBindings.findChildViewById(rootView, id);
      if (llCompression == null) {
        break missingId;
      }

      id = R.id.ll_line_spacing;
      LinearLayout llLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llLineSpacing == null) {
        break missingId;
      }

      id = R.id.ll_spacing;
      LinearLayout llSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llSpacing == null) {
        break missingId;
      }

      id = R.id.ll_word_spacing;
      LinearLayout llWordSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llWordSpacing == null) {
        break missingId;
      }

      id = R.id.logo_crop_container;
      ConstraintLayout logoCropContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoCropContainer == null) {
        break missingId;
      }

      id = R.id.logo_transform_container;
      RelativeLayout logoTransformContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoTransformContainer == null) {
        break missingId;
      }

      // photoView is a PhotoView from the app's scale_view widgets. Like the other custom widgets,
      // it must be that exact class, or a subclass of it, for the cast to hold.
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rg_alignment;
      RadioGroup rgAlignment = ViewBindings.findChildViewById(rootView, id);
      if (rgAlignment == null) {
        break missingId;
      }

      id = R.id.rl_center;
      MaterialRadioButton rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rl_left;
      MaterialRadioButton rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // scrollView is a child found by id. It does not replace the root, which stays the
      // LinearLayout cast in the return below.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slider_line_spacing;
      Slider sliderLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (sliderLineSpacing == null) {
        break missingId;
      }

      id = R.id.slider_spacing;
      Slider sliderSpacing = ViewBindings.findChildViewById(rootView, id);
      if (sliderSpacing == null) {
        break missingId;
      }

      // textPreview must be an NfcPerviewTextView; the spelling of the class name is used as it
      // stands.
      id = R.id.text_preview;
      NfcPerviewTextView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.tv_logo_picture;
      TextView tvLogoPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoPicture == null) {
        break missingId;
      }

      id = R.id.tv_pixel_avg;
      TextView tvPixelAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvPixelAvg == null) {
        break missingId;
      }

      // Like et_input, this id is taken from com.renvovio.libpush's R class.
      id = com.renvovio.libpush.R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping two of the same type, such as two
      // Buttons or two LinearLayouts, would still compile but would put views into the wrong
      // fields. The root cast requires a LinearLayout.
      return new ActivityNfcLogoBinding((LinearLayout) rootView, binaryGrid, btnClose, btnLogo,
          btnName, btnText, btnTime, clLogo, clText, cvDraw, cvLogo, etInput,
          binding_includedTitleBar, llAlignment, llAvg, llBinaryMatrix, llCompression,
          llLineSpacing, llSpacing, llWordSpacing, logoCropContainer, logoTransformContainer,
          photoView, rgAlignment, rlCenter, rlLeft, scrollView, sliderLineSpacing, sliderSpacing,
          textPreview, tvLogoPicture, tvPixelAvg, tvText);
    }
    // Reached only by a break. getResourceName resolves whichever module's id was last assigned,
    // so the message names the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
