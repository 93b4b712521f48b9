// Stands in for the Play Store update service's callback binder stub (AIDL), under another name.
package updatecore;

import android.os.Bundle;

public abstract class UpdateCallbackStub {
    public void onRequestInfo(Bundle data) {
    }

    public void onCompleteUpdate(Bundle data) {
    }
}
