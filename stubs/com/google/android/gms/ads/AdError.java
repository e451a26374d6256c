/* Stand-in for the Google Mobile Ads SDK, which is not served here: no ad server, no real ads. */
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the SDK's AdError.
 */
public class AdError {
}
