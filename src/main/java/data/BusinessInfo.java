package data;

/** One entry of v1/api/user/business/list; no field is read by the app. */
public class BusinessInfo {
}
