package app.zentefen.sqlcipher;

import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;

/**
 * A certificate key per host, in the SQLCipher store; the fields match app.zentefen.CertKey.
 */
@Entity(tableName = "dingding_certkey2.db", primaryKeys = {"host"})
public class CertKey {
    @SerializedName("host")
    private String host;
    @SerializedName("v")
    private String value;
}
