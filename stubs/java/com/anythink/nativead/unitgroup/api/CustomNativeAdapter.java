// Stand-in for the AnyThink (TopOn) ad SDK's native custom adapter base (ad SDK, not served).
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
