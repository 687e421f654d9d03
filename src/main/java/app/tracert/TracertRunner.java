/*
 * Runs a traceroute for each host with at most four in flight: start5 launches the first batch on
 * a background thread, and each completion starts the next pending task and reports how many of
 * the total have finished.
 */
package app.tracert;

import java.util.ArrayList;
import java.util.List;

public class TracertRunner {
    public final int maxParallel = 4;
    public ProgressCallback<List<String>> cb;

    public int i =0;
    public int finished = 0;
    public List<TracertTask> docks  = new ArrayList<>();
    /**
     * One task per host, in list order; i later indexes into this list as the next task to start.
     */
    public TracertRunner(List<String> hosts, ProgressCallback<List<String>> cb) {
        docks.clear();

        for (int i=0;i<hosts.size();i++){
            docks.add(new TracertTask(hosts.get(i)));
        }
        this.cb = cb;
    }
    public final Object lock = new Object();
    // one domian trace back completed
    public DomainCallback cb1  = new DomainCallback() {
        @Override
        public void onComplete(List<String> lines) {
            synchronized (lock) {
                finished++;
                // i is the next unstarted index, so this keeps a sliding window where one finish
                // frees one slot, e.g. with 6 hosts tasks 0 to 3 start, and the first finish
                // starts task 4.
                if (docks.size() > i) {
                    runCurrent();
                }
                if (cb != null) {
                    cb.onProgress(lines, finished, docks.size());
                }
            }
        }
    };
    // start all new thread
    public void start5()  {
        // With no hosts, reports completion at once as 1 of 1 with no lines.
        if (docks.isEmpty()) {
            if (cb != null) {
                cb.onProgress(new ArrayList<>(),1,1);
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    finished = 0;
                    i = 0;

                    for (int index = 0; index < Math.min(docks.size(),maxParallel); index++) {
                        runCurrent();
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }).start();
    }

    public final void runCurrent(){
        synchronized (lock) {
            docks.get(i).setListener(cb1);
            docks.get(i).startTrace();
            i++;
        }
    }
    public void stopAll() {
        for (int n=0;n<docks.size();n++) {
            docks.get(n).stop();
        }
    }
}
