// Stands in for the Google Mobile Ads SDK's initialization status (no adapters here).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
