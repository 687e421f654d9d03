/*
 * Holds one traceroute hop and formats it as a fixed-column text line. The line has the hop
 * number, three round-trip times or a timeout marker, and the answering IP; a ttl of 0 produces
 * the target-address header instead.
 */
package com.renvovio.wxdoorbell.utils.netcheck;

import java.io.Serializable;

public class TracertResult implements Serializable {
    public String respondIp;
    public Float[] rtt;
    public Integer ttl;
    public Boolean isFinish;
    public TracertResult(String respondIp, Float[] rtt, Integer ttl, Boolean isFinish) {
        this.respondIp = respondIp;
        this.rtt = rtt;
        this.ttl = ttl;
        this.isFinish = isFinish;
    }

    /**
     * Pads to an absolute column, not by a count. For example, "3" padded to 8 gets 7 spaces; text
     * already that long gets none, and later columns shift right.
     */
    public static void addSpace(StringBuilder sb, int num){
        int length = sb.length();
        if (length<num){
            for (int i=0;i<num-length;i++)
                sb.append(' ');
        }
    }
    public String getInfo(){
        // ttl must be non-null here because it is unboxed for the comparison.
        if (ttl == 0){
            return "Target ip: "+respondIp;
        }else {
            StringBuilder sb = new StringBuilder();
            sb.append(ttl);
            addSpace(sb, 8);
            if ("No RespondIp".equals(respondIp)){
                sb.append("*");
                addSpace(sb,17);
                sb.append("*");
                addSpace(sb,27);
                sb.append("*");
                addSpace(sb,36);
                sb.append("time out");
            }else {
                // When an address is present, rtt needs at least three entries; each is floored,
                // so 12.7 prints as "12ms".
                sb.append((int)Math.floor(rtt[0]));
                sb.append("ms");
                addSpace(sb,17);
                sb.append((int)Math.floor(rtt[1]));
                sb.append("ms");
                addSpace(sb,27);
                sb.append((int)Math.floor(rtt[2]));
                sb.append("ms");
                addSpace(sb,36);
                sb.append(respondIp);
            }

            return sb.toString();
        }
    }
}
