/*
 * Room entity with one row per host, keyed on host, holding a string value in table
 * "dingding_certkey.db". The Gson serialized names match the column names "host" and "v".
 */
package app.zentefen;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
@Entity(tableName = "dingding_certkey.db",
		primaryKeys = { "host" })
public class CertKey {
	@SerializedName("host")
	@ColumnInfo(name = "host")
	@androidx.annotation.NonNull
	private String host;
	@SerializedName("v")
	@ColumnInfo(name = "v")
	@androidx.annotation.NonNull
	private String value;

	public String getHost() {
		return host;
	}

	public String getValue() {
		return value;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
