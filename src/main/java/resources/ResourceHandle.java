package resources;

/**
 * A handle passed along with a received push packet; PushThread passes none.
 */
public class ResourceHandle {
}
