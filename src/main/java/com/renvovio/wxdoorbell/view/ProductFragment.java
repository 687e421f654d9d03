/*
 * Hosts a product web page in an AgentWeb view inside linearLayoutTwo. The page URL is built by
 * putting an encoded JSON of api key, language and login token into the server URL format; it is
 * loaded once from onViewCreated and reloaded whenever setUserVisibleHint reports the fragment
 * visible. The web view client shows imageButton only while the web view has history to go back
 * to.
 */
package com.renvovio.wxdoorbell.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.renvovio.wxdoorbell.App;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.FragmentProductBinding;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

import app.media.AppLog;
import app.media.AppUtils;
import resources.LocaleUtil;

public class ProductFragment extends RxFragment implements View.OnClickListener {
    private static final String TAG = ProductFragment.class.getSimpleName();
    private Gson gson;
    private String url;
    private FragmentProductBinding binding;
    private AgentWeb mAgentWeb;

    protected WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };
    /**
     * The same history check runs on page start, each resource load and page finish, so the back
     * button follows navigation as it happens.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            if (view.canGoBack()) {
                binding.imageButton.setVisibility(View.VISIBLE);
            } else {
                binding.imageButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view.canGoBack()) {
                binding.imageButton.setVisibility(View.VISIBLE);
            } else {
                binding.imageButton.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (view.canGoBack()) {
                binding.imageButton.setVisibility(View.VISIBLE);
            } else {
                binding.imageButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Delegates to AgentWeb's back(), so true means a step back was taken, not only that one was
     * possible; before initData it returns false.
     */
    public boolean canGoBack() {
        return mAgentWeb != null && mAgentWeb.back();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Applied before inflation so the layout's resources resolve in the chosen locale.
        LocaleUtil.applyLocale(getContext());
        binding = FragmentProductBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because initData and the clicks both rely on the binding being
        // set.
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_product) {
            mAgentWeb.back();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skipped until the view and web view exist, since visibility hints can arrive before
            // onCreateView; the first load then comes from initData. The URL is rebuilt each time
            // so the current language and token are used.
            if (binding != null && mAgentWeb != null) {
                url = String.format(ServerConfig.getPaypalProductUrl(), getInfo());
                AppLog.logVerbose(TAG, "setUserVisibleHint: " + url);
                mAgentWeb.getWebView().loadUrl(url);
            }
        }
    }

    private void initView() {
        binding.imageButton.setOnClickListener(this);
    }

    private void initData() {
        // getInfo needs this instance; setUserVisibleHint only calls getInfo once mAgentWeb is
        // set, which happens after this line.
        gson = new Gson();
        url = String.format(ServerConfig.getPaypalProductUrl(), getInfo());
        AppLog.logVerbose(TAG, "WEB_PRODUCT: " + url);
        // Attaches a full-size web view to linearLayoutTwo with an accent-colored progress
        // indicator, installs both clients and loads the URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.linearLayoutTwo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.colorAccent))
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * JSON with apikey, language and token, passed through AppUtils.encode and substituted
     * into the URL format.
     */
    private String getInfo() {
        String language = AppUtils.getLanguage();
        // If getLoginToken returns null, Gson leaves the token key out of the JSON, since it skips
        // null values by default.
        Map params2 = new HashMap();
        params2.put("apikey", "YOUR_API_KEY");
        params2.put("language", language);
        params2.put("token", App.getLoginToken());
        return AppUtils.encode(gson.toJson(params2));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
