// Stand-in for the Xiaomi app-market SDK's update-check result (shrunk name and fields kept as the
// app reads them; app-store service, not served): update log, version name and code, download
// path, apk size and hash, diff size, language match.
package com.xiaomi.market.sdk;

public class i_2 {
    public String a;
    public String b;
    public int c;
    public String d;
    public long e;
    public String f;
    public long g;
    public boolean h;
}
