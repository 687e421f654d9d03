/*
 * Room entity and Gson model for one DNS lookup. The domain and the DNS server address together
 * form the primary key. The resolved host addresses are kept as a list, which StringListConverter
 * stores as JSON in the host_address column. Column names and JSON keys are identical, so the same
 * object serves both the table and JSON.
 */
package app.telrerel;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Entity(tableName = "dingding_dns_list.db", primaryKeys = {"domain", "dns_ip"})
@TypeConverters(StringListConverter.class)
public class DnsEntry {
    @NonNull
    @ColumnInfo(name = "domain")
    @SerializedName("domain")
    private String domain;

    @NonNull
    @ColumnInfo(name = "dns_ip")
    @SerializedName("dns_ip")
    private String dnsIp;

    @ColumnInfo(name = "host_address")
    @SerializedName("host_address")
    private List<String> hostAddresses;

    public String getDnsIp() {
        return dnsIp;
    }

    public String getDomain() {
        return domain;
    }

    public void setDnsIp(String dnsIp) {
        this.dnsIp = dnsIp;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<String> getHostAddresses() {
        return hostAddresses;
    }

    public void setHostAddresses(List<String> hostAddresses) {
        this.hostAddresses = hostAddresses;
    }
}
