/*
 * Maps the ServerConfig server id to a state code: 0 to 1, 1 to 3, 2 to 2, 3 to 4, and anything
 * else to 0.
 */
package doorbell.status;

import com.renvovio.wxdoorbell.api.ServerConfig;

public class StatusCodeMapper {
    public static int mapState() {
        if (ServerConfig.getServerId() == 0)
            return  1;
        else if(ServerConfig.getServerId() ==1)
            return 3;
        else if(ServerConfig.getServerId() ==2)
            return 2;
        else if(ServerConfig.getServerId() ==3)
            return 4;
        else
            return 0;
    }
}
