/*
 * Row model for the DNS cache table, also mapped to JSON through its Gson field names. domain and
 * dns_ip together form the primary key, and the host-address list is stored as JSON text through
 * DnsTypeConverters.
 */
package app.dns;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <pre>
 * 主键是 domain + dns_ip
 * </pre>
 */
@TypeConverters(DnsTypeConverters.class)
@Entity(primaryKeys = {DnsEntry.DOMAIN, DnsEntry.DNS_IP}, tableName = DnsEntry.TABLE_NAME)
public class DnsEntry {

    // DnsDao builds its query from this constant, while DnsDaoImpl repeats the literal, so a
    // rename must change both.
    static final String TABLE_NAME = "dingding_dns_list2.db";
    static final String DOMAIN = "domain";
    static final String DNS_IP = "dns_ip";
    private static final String HOST_ADDRESS = "host_address";

    // The primary-key fields carry NonNull because Room requires primary-key fields to be
    // non-null.
    @ColumnInfo(name = DOMAIN)
    @NonNull
    @SerializedName("domain")
    private String domain;

    @ColumnInfo(name = DNS_IP)
    @NonNull
    @SerializedName("dns_ip")
    private String dnsIp;

    // Room ignores this constructor and builds rows with the no-arg constructor and setters, as
    // loadAll does.
    @Ignore
    public DnsEntry(String domain, String dnsIp, List<String> hostAddresses) {
        this.domain = domain;
        this.dnsIp = dnsIp;
        this.hostAddresses = hostAddresses;
    }

    public DnsEntry() {
        /* empty */
    }

    // The host_address column holds the whole list as a single JSON string.
    @ColumnInfo(name = HOST_ADDRESS)
    @SerializedName("host_address")
    private List<String> hostAddresses;

    public String getDnsIp() {
        return dnsIp;
    }

    public String getDomain() {
        return domain;
    }

    public List<String> getHostAddresses() {
        return hostAddresses;
    }

    public void setDnsIp(String dnsIp) {
        this.dnsIp = dnsIp;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHostAddresses(List<String> hostAddresses) {
        this.hostAddresses = hostAddresses;
    }

}
