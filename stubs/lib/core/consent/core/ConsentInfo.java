// Stand-in for the consent SDK's consent information (not served by any registry), written from its
// callers: the listeners of an update request, which the callers may leave empty.
package lib.core.consent.core;

public interface ConsentInfo {
    interface SuccessListener {
        default void onConsentInfoUpdateSuccess() {
        }
    }

    interface FailureListener {
        default void onConsentInfoUpdateFailure(String reason) {
        }
    }
}
