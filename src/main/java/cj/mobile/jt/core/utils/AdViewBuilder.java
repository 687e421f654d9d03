/*
 * Builds the overlay views of an ad slot into a given container: a close button or countdown in
 * the top-right corner, a centred video player sized to a fixed aspect ratio, a centred GIF and a
 * top-left tip label. Sizes given in dp are converted with DensityUtils after dividing by scale,
 * so a larger scale shrinks every element. config supplies the countdown duration, the player
 * configuration and, for the click listeners, the show state and close listener. A VideoHolder,
 * when set, receives each player created here.
 */
package cj.mobile.jt.core.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cj.mobile.jt.common.utils.AndroidVersion;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ImageLoadCallback;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.common.video.VideoPlayerFactory;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.ui.gif.GifView;
import cj.mobile.jt.core.ui.widget.AdLogoView;
import cj.mobile.jt.core.ui.widget.CountdownView2;
import cj.mobile.jt.core.ui.widget.TextConfig;
import cj.mobile.jt.core.ui.widget.VideoHolder;

public final class AdViewBuilder {

  public final AdSlotConfig config;
  public VideoHolder videoHolder;
  /**
   * Divisor for all sizes and margins; with scale 2 a 10dp margin becomes 5dp.
   */
  public float scale = 1.0f;

  public AdViewBuilder(AdSlotConfig config) {
    this.config = config;
  }

  public final void setVideoHolder(VideoHolder videoHolder) {
    this.videoHolder = videoHolder;
  }

  /**
   * When the ad's countdown is disabled, res is the close button size in dp; otherwise a countdown
   * runs for config.countdownDuration. Its click and finish listeners both get the container and
   * the countdown view so they can remove it.
   */
  public final void addCloseOrCountdown(FrameLayout container2, AdRecord ad, int res) {
    if (!ad.adSettings.countdownEnabled) {
      addCloseButton(container2, res);
    } else {
      CountdownView2 countdownView2 = new CountdownView2(container2.getContext());
      countdownView2.setDuration(config.countdownDuration);
      countdownView2.setTextColor(Color.parseColor("#ffffff"));
      countdownView2.setTextSize(12.0f / scale);
      countdownView2.setBgColor(Color.parseColor("#80000000"));
      countdownView2.setOnClickListener(new CloseClickListener(this, ad, container2, countdownView2));
      countdownView2.setCountdownListener(new CountdownListener(this, ad, container2, countdownView2));
      countdownView2.startAnimation();
      FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
          LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      frameLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
      // Right and top margins of 10dp/scale keep the countdown inset from the top-right corner.
      frameLayoutParams.rightMargin = DensityUtils.dp2px(container2.getContext(), 10.0f / scale);
      frameLayoutParams.topMargin = DensityUtils.dp2px(container2.getContext(), 10.0f / scale);
      container2.addView(countdownView2, frameLayoutParams);
    }
  }

  /**
   * Adds a square close image of size/scale dp with 6dp/scale margins; size 22 at scale 1 gives a
   * 22dp square. FrameLayout params are used whatever the container type.
   */
  public final void addCloseButton(ViewGroup container2, int size) {
    ImageView closeView = new ImageView(container2.getContext());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        DensityUtils.dp2px(container2.getContext(), size / scale),
        DensityUtils.dp2px(container2.getContext(), size / scale));
    layoutParams.rightMargin = DensityUtils.dp2px(container2.getContext(), 6.0f / scale);
    layoutParams.topMargin = DensityUtils.dp2px(container2.getContext(), 6.0f / scale);
    layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
    closeView.setImageBitmap(
        JuTuiAssets.getAsset2Bitmap(container2.getContext(), "jutui/ic_express_close.png"));
    closeView.setOnClickListener(new CloseButtonListener(this));
    container2.addView(closeView, layoutParams);
  }

  /**
   * Creates a player for the cover and URL, computes a rectangle for it, wraps it in a frame and
   * adds that frame centred in container2 with horizontal margins of margin dp. Returns the player
   * so the caller can control playback.
   */
  public final VideoPlayer addVideoView(ViewGroup container2, String videoCover, String videoUrl,
      float width, float height, int margin) {

    /* create video player */
    VideoPlayer videoPlayer =
        VideoPlayerFactory.create(container2.getContext(), config.playerConfig);
    videoPlayer.setBackgroundColor(Color.parseColor("#88000000"));
    videoPlayer.loadCover(videoCover, ImageView.ScaleType.FIT_CENTER);
    videoPlayer.setDataSource(videoUrl);
    videoPlayer.setScaleType(1);
    // Publishes the new player to the holder's target so it can be reached later.
    if (videoHolder != null) {
      videoHolder.target.videoView=videoPlayer;
    }

    /* video size */
    int realWidth = 0;
    int realHight = 0;
    float staticWidth = 0;
    int maxWidth = 0;
    int maxHeight = 0;

    // With no explicit size, a 9:16 portrait box is fitted into the container's fixed size, or
    // into the screen when the container has no positive width and height. Horizontal margins are
    // subtracted and nothing is subtracted vertically.
    if (width == 0 || height == 0) {
      ViewGroup.LayoutParams containerParams = container2.getLayoutParams();
      if (containerParams != null
          && containerParams.width > 0 && containerParams.height > 0) {
        maxWidth = containerParams.width - DensityUtils.dp2px(container2.getContext(), margin * 2);
        maxHeight = containerParams.height - DensityUtils.dp2px(container2.getContext(), 0);
      } else {
        maxWidth =
            AndroidVersion.getScreenWidth(container2.getContext())
                - DensityUtils.dp2px(container2.getContext(), margin * 2);
        maxHeight =
            AndroidVersion.getScreenHeight(container2.getContext())
                - DensityUtils.dp2px(container2.getContext(), 0);
      }

      // Example: max 1000x1600 px gives 0.625 > 0.5625, so height stays 1600 and width becomes
      // 900; at max 900x2000 the width stays 900 and the height becomes 1600.
      staticWidth = (float) maxWidth / maxHeight;
      if (staticWidth > 9 / 16f) {
        realHight = maxHeight;
        realWidth = (int) (maxHeight * (9 / 16f));
      } else {
        realWidth = maxWidth;
        realHight = (int) (maxWidth / (9 / 16f));
      }
    } else {
      // With an explicit size, width and height are dp values divided by scale, and a 16:9
      // landscape box is fitted inside them.
      int intervalW = DensityUtils.dp2px(container2.getContext(), width / scale);
      int intervalH = DensityUtils.dp2px(container2.getContext(), height / scale);
      /* left and right margin */
      maxWidth = intervalW - DensityUtils.dp2px(container2.getContext(), margin * 2);
      maxHeight = intervalH - DensityUtils.dp2px(container2.getContext(), 0);

      // Example: max 600x600 px gives a ratio of 1, which is not above 1.777, so width stays 600
      // and height becomes 337 after truncation.
      staticWidth = (float) maxWidth / maxHeight;
      if (staticWidth > 16 / 9f) {
        realHight = maxHeight;
        realWidth = (int) (maxHeight * (16 / 9f));
      } else {
        realWidth = maxWidth;
        realHight = (int) (maxWidth / (16 / 9f));
      }

      if (realWidth > maxWidth) {
        realWidth = maxWidth;
        realHight = (int) (maxWidth / (16 / 9f));
      }

      if (realHight > maxHeight) {
        realHight = maxHeight;
        realWidth = (int) (maxHeight * (16 / 9f));
      }
    }

    Pair<Integer, Integer> videoRect = new Pair<>(realWidth, realHight);

    /* create and add player container */
    FrameLayout videoContainer = new FrameLayout(container2.getContext());
    videoContainer.setBackgroundColor(Color.parseColor("#88000000"));
    videoContainer.addView(videoPlayer, new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    // The params class must match the container type, so LinearLayout and other containers get
    // separate but equivalent centred params.
    if (container2 instanceof LinearLayout) {
      LinearLayout.LayoutParams playerParams = new LinearLayout.LayoutParams(videoRect.first,
          videoRect.second);
      playerParams.gravity = Gravity.CENTER;
      playerParams.rightMargin =
          DensityUtils.dp2px(container2.getContext(), margin);
      playerParams.leftMargin =
          DensityUtils.dp2px(container2.getContext(), margin);
      playerParams.topMargin =
          DensityUtils.dp2px(container2.getContext(), 0);
      container2.addView(videoContainer, playerParams);
    } else {
      FrameLayout.LayoutParams playerParams =
          new FrameLayout.LayoutParams(videoRect.first, videoRect.second);
      playerParams.gravity = Gravity.CENTER;
      playerParams.leftMargin =
          DensityUtils.dp2px(container2.getContext(), margin);
      playerParams.rightMargin =
          DensityUtils.dp2px(container2.getContext(), margin);
      playerParams.topMargin = DensityUtils.dp2px(container2.getContext(), 0);
      container2.addView(videoContainer, playerParams);
    }

    return videoPlayer;
  }

  public final GifView addGifView(ViewGroup container2, String gifUrl, float width, float height,
      int margin) {
    // A null or empty URL adds nothing and returns null, so callers must handle null.
    if (TextUtils.isEmpty(gifUrl)) return null;

    /* create gif view */
    GifView gifView = new GifView(container2.getContext());
    if (container2 instanceof LinearLayout) {
      // A width or height of 0 becomes -2 (WRAP_CONTENT); any other value is dp divided by scale.
      LinearLayout.LayoutParams gifParams = new LinearLayout.LayoutParams(
          width == 0 ? -2 : DensityUtils.dp2px(container2.getContext(), width / scale),
          height == 0 ? -2 : DensityUtils.dp2px(container2.getContext(), height / scale));
      gifParams.gravity = Gravity.CENTER;
      gifParams.rightMargin = DensityUtils.dp2px(gifView.getContext(), margin);
      gifParams.leftMargin = DensityUtils.dp2px(gifView.getContext(), margin);
      gifParams.topMargin = DensityUtils.dp2px(gifView.getContext(), 0);
      container2.addView(gifView, gifParams);
    } else {
      FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams(
          width == 0 ? -2 : DensityUtils.dp2px(container2.getContext(), width / scale),
          height == 0 ? -2 : DensityUtils.dp2px(container2.getContext(), height / scale));
      gifParams.gravity = Gravity.CENTER;
      gifParams.leftMargin = DensityUtils.dp2px(gifView.getContext(), margin);
      gifParams.rightMargin = DensityUtils.dp2px(gifView.getContext(), margin);
      gifParams.topMargin = DensityUtils.dp2px(gifView.getContext(), 0);
      container2.addView(gifView, gifParams);
    }
    /* load gif content */
    ImageLoader.getInstance().loadInto(gifUrl, gifView, new ImageLoadCallback(gifView));

    return gifView;
  }

  /**
   * Adds a label with the given title on a translucent background at the top-left corner. r sets
   * the left and right margins and r1 the top and bottom margins. These are divided by scale and
   * truncated but not converted from dp, so r=15 at scale 2 gives 7 px.
   */
  public final void addTipView(FrameLayout container2, String title, int r, int r1) {
    TextConfig textConfig = new TextConfig();
    textConfig.backgroundColor="#80000000";
    textConfig.text=title;
    View logoView = new AdLogoView(container2.getContext(), textConfig);
    LayoutParams layoutParams = logoView.getLayoutParams();
    FrameLayout.LayoutParams layoutParams2;
    // Reuses any params the label already carries; otherwise it uses wrap-content in both
    // dimensions.
    if (layoutParams == null) {
      layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
    } else {
      layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
    }
    layoutParams2.gravity = Gravity.TOP | Gravity.LEFT;
    int margin = (int) (r / scale);
    int margin2 = (int) (r1 / scale);
    layoutParams2.leftMargin = margin;
    layoutParams2.rightMargin = margin;
    layoutParams2.topMargin = margin2;
    layoutParams2.bottomMargin = margin2;
    logoView.setLayoutParams(layoutParams2);
    container2.addView(logoView);
  }
}
