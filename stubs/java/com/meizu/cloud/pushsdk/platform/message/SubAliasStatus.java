// Stand-in for Meizu push's SubAliasStatus (vendor SDK, not served); the app reads nothing from it.
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
