/*
 * Runs a chained network diagnostic and keeps its text report in listCollectInfo. The stages are
 * local, Wi-Fi, SIM and DNS facts, an IP-info query, domain diagnosis, one HTTP request to the
 * user endpoint, ping of the host list, then traceroute of the IPs that answered. Each stage
 * starts the next from its own completion callback, so the order is fixed and only one stage runs
 * at a time. The progress bar moves through fixed steps (2, 5, 10, 15, 15–25, 25–100). When the
 * last traceroute reports, the result layout is shown, and from there the report can be copied to
 * the clipboard or saved to a file.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.HttpHelper;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityNetworkDetectionBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.click.ViewClicks;
import app.tracert.DnsLookup;
import app.tracert.DomainCallback;
import app.tracert.IpInfoQuery;
import app.tracert.NetDiagnostics;
import app.tracert.PingResult2;
import app.tracert.PingTask;
import app.tracert.ProgressCallback;
import app.tracert.TracertRunner;

import app.media.AppUtils;
import app.media.MediaStorage;

import resources.AppContext;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkDetectionActivity extends BaseActivity implements View.OnClickListener {

    private ActivityNetworkDetectionBinding binding;

    /**
     * Report lines in the order the stages produced them; cleared at the start of each run and
     * read by the copy and save buttons.
     */
    private List<String> listCollectInfo = new ArrayList<>();

    /**
     * IPs whose ping succeeded; a set, so a host answering twice is traced only once.
     */
    private Set<String> ip = new HashSet<>();
    /**
     * Both runners are kept in fields so onDestroy can stop them if a run is still in progress.
     */
    private TracertRunner taskUtil = null;
    private PingTask pingTaskUtil = null;
    private final int MAX = 100;

    /**
     * Host names to diagnose, ping and trace, filled by initHost from the selected server region.
     */
    private List<String> servers = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityNetworkDetectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        initEvent();
        // The host list must exist before any run, because getDomainIp and doPing read servers.
        initHost();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running traceroute and ping so their callbacks do not keep working after the
        // screen is gone.
        if (taskUtil != null) {
            taskUtil.stopAll();
        }
        if (pingTaskUtil != null) {
            pingTaskUtil.stop();
        }
    }

    private void initHost(){
        // Cleared first so that calling it again does not duplicate hosts.
        servers.clear();
        // Server ids 0, 1 and 2 each add their regional hosts. The shared host on the last line is
        // always appended, so any other id leaves only that one host.
        if (ServerConfig.getServerId() == 0){
            servers.add("chniot.iotvendor.example");
            servers.add("chnpush.iotvendor.example");
            servers.add("dns.iotvendor.example");
        }else if (ServerConfig.getServerId() == 1){
            servers.add("usaiot.iotvendor.example");
            servers.add("usapush.iotvendor.example");
        }else if(ServerConfig.getServerId() == 2){
            servers.add("euriot.iotvendor.example");
            servers.add("eurpush.iotvendor.example");
        }
        servers.add("iot.iotvendor.example");
    }

    private void initView() {
        binding.includedTitleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage232));
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // The title back button, first_button and status_text reach onClick through ViewClicks
        // subscriptions, while second_button uses a plain listener; all four end in onClick.
        ViewClicks.clicks(binding.includedTitleBar.leftButton).subscribe(this::onClick);
        binding.getRoot().<android.widget.Button>findViewById(R.id.second_button).setOnClickListener(this);
        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.first_button)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.TextView>findViewById(R.id.status_text)).subscribe(this::onClick);
    }

    private void collectData() {
        // Each run starts with an empty report and a millisecond start stamp, which pairs with the
        // end stamp written by tracertCallback.
        listCollectInfo.clear();
        listCollectInfo.add("Start ...");
        listCollectInfo.add("Start time: " + System.currentTimeMillis());
        // local net
        List<String> strings = NetDiagnostics.getLocalNetInfo();
        listCollectInfo.addAll(strings);
        // wifi
        List<String> wifiStrings = NetDiagnostics.getWifiInfo();
        listCollectInfo.addAll(wifiStrings);
        // 3g info
        List<String> sim = NetDiagnostics.getSimInfo();
        listCollectInfo.addAll(sim);
        // dns
        List<String> dnsList = DnsLookup.getSystemDns(App.getInstance());
        // The DNS line is logged before the app's own servers are merged in, so it shows only the
        // system resolvers. dnsList then grows to system plus app servers, plus the queried
        // address on success.
        listCollectInfo.add("Device ip: "+AppUtils.getIpAddress(App.getInstance()));
        listCollectInfo.add("DNS: " + new Gson().toJson(dnsList));
        List<String> myDnsList = ApiClient.getDnsServers();
        dnsList.addAll(myDnsList);
        listCollectInfo.add("MY_DNS: " + new Gson().toJson(myDnsList));
        listCollectInfo.add("");

        // ali info
        binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(2);
        // Success and failure both continue to getDomainIp, so a failed IP-info query is logged
        // and does not stop the run.
        NetDiagnostics.queryIpInfo(new DoorbellApi2.ResultCallback<IpInfoQuery.IpInfoResult, String>() {
            @Override
            public void onFailure3(String o) {
                listCollectInfo.add("Ali info: "+o);
                listCollectInfo.add("");
                getDomainIp(dnsList);
            }

            @Override
            public void onSuccess(IpInfoQuery.IpInfoResult result) {
                listCollectInfo.add("Ali info: success");
                listCollectInfo.addAll(result.getLines());
                if (!TextUtils.isEmpty(result.getAddress())) {
                    dnsList.add(result.getAddress());
                }
                listCollectInfo.add("");
                getDomainIp(dnsList);
            }
        });

    }

    private void getDomainIp(List<String> dnsList) {
        // diagnosis domain
        binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(5);
        listCollectInfo.add("Diagnosis domain...");
        // The HashSet removes duplicate resolver addresses (and loses their order) before each
        // server name is diagnosed against them.
        NetDiagnostics.diagnoseDomains(new ArrayList<>(new HashSet<>(dnsList)), servers, new DomainCallback() {
            @Override
            public void onComplete(List<String> buffer) {
                listCollectInfo.addAll(buffer);
                // The result lines are appended where the callback arrives. The closing lines and
                // sendHttp run on the main thread, because sendHttp updates the progress bar.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listCollectInfo.add("");
                        listCollectInfo.add("Diagnosis domain over");
                        sendHttp();

                    }
                });
            }
        });
    }


    /**
     * Resets the bar to 0 with a maximum of 100, which matches the final tracert value of 75 + 25.
     */
    private void initProgress() {
        binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(0);
        binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setMax(100);
    }

    private void sendHttp() {
        // send http
        binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(10);
        // A plain GET to the user endpoint with the login token and package name as headers. Only
        // whether the server can be reached is logged.
        Request request = new Request.Builder().addHeader("Accept", "application/json").addHeader("Content-Type", "application/json")
                .addHeader("Connection", "close").addHeader("bundleid", App.getInstance().getPackageName()).addHeader("Token", App.getLoginToken())
                .get().url(ServerConfig.getServer().getBaseUrl() + "v1/api/user").build();
        HttpHelper.createShortTimeoutClient("日志", true).newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        listCollectInfo.add("");
                        listCollectInfo.add("access server error:  "+e.getMessage());
                        doPing();
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        listCollectInfo.add("");
                        listCollectInfo.add("access server success");
                        doPing();
                    }
                });
    }

    private void doPing(){
        binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(15);
        // Clears IPs from an earlier run so the traceroute only covers hosts that answered this
        // time.
        ip.clear();
        listCollectInfo.add("");
        listCollectInfo.add("start ping...");
        listCollectInfo.add("");
        // ping
        pingTaskUtil = new PingTask(servers, pingCallback);
        pingTaskUtil.start();
    }

    private ProgressCallback<PingResult2> pingCallback = new ProgressCallback<PingResult2>() {
        @Override
        public void onProgress(PingResult2 data, int cur, int total) {
            // Only successful pings add their IP, but every ping's output goes into the report.
            if (data.isSuccess()) {
                ip.add(data.getIp());
            }
            listCollectInfo.add(data.getOutput());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Integer math maps ping progress onto 15–25. For example, cur 2 of total 4
                    // gives 2*10/4 = 5, so the bar is at 20; the last ping gives 25, which is
                    // where the traceroute range starts.
                    int v = cur * 10 / total + 15;
                    binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(v);
                    // The final ping result starts the traceroute, on the main thread.
                    if (cur >= total) {
                        listCollectInfo.add("");
                        listCollectInfo.add("ping finished");
                        doTracertNet();
                    }
                }
            });
        }
    };

    private void doTracertNet() {
        // Traces a copy of the answering IPs, so later changes to the set do not affect the
        // running traceroute.
        taskUtil = new TracertRunner(new ArrayList<>(ip), tracertCallback);
        taskUtil.start5();
    }

    private final ProgressCallback<List<String>> tracertCallback = new ProgressCallback<List<String>>() {
        @Override
        public void onProgress(List<String> data, int cur, int total) {
            listCollectInfo.addAll(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Maps traceroute progress onto 25–100. For example, cur 1 of total 3 gives
                    // 75/3 + 25 = 50, and cur equal to total gives 100.
                    int v = cur * 75 / total + 25;
                    binding.getRoot().<android.widget.SeekBar>findViewById(R.id.progress_bar).setProgress(v);
                    if (cur >= total) {
                        listCollectInfo.add("");
                        listCollectInfo.add("end time: " + System.currentTimeMillis());
                        listCollectInfo.add("over");
                        // On the last result the end stamp is logged, the running and start
                        // layouts are hidden, and the result layout with the copy and save actions
                        // is shown.
                        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.third_layout).setVisibility(View.GONE);
                        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.second_layout).setVisibility(View.GONE);
                        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.first_layout).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.second_button) {
            // Starts a run: hides the start layout, shows the progress layout, resets the bar to 0
            // and begins the chain at collectData.
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.third_layout).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.second_layout).setVisibility(View.VISIBLE);
            initProgress();
            collectData();
        } else if (id == R.id.status_text) {
            // Joins the report with a newline after every line, including the last.
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < listCollectInfo.size(); i++) {
                buffer.append(listCollectInfo.get(i));
                buffer.append("\n");
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, buffer.toString()));
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage240));
            }
        } else if (id == R.id.first_button) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < listCollectInfo.size(); i++) {
                buffer.append(listCollectInfo.get(i));
                buffer.append("\n");
            }
            String path = MediaStorage.getNetDir();
            File netFolder = new File(path);
            // The folder is created if missing; otherwise every file in it is deleted first, so
            // only the newest report is kept.
            if (!netFolder.exists()) {
                netFolder.mkdirs();
            } else {
                if (netFolder.isDirectory()) {
                    File[] files = netFolder.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }
            // The name uses whole seconds; for example, 12345678 ms gives
            // network_diagnostics12345.txt.
            String logName = "network_diagnostics" + System.currentTimeMillis() / 1000 + ".txt";
            File logFile = new File(path, logName);
            AppUtils.saveTextFile(this, buffer.toString(), logFile, AppContext.getString(com.renvovio.libpush.R.string.MyViewLanguage4));
        }
    }
}
