/*
 * Carries the tethering service instance that TetheringCallbackHandler acts on; startTethering
 * fills it.
 */
package tethering;

public final class TetheringCallbackTarget {
    public Object service;
}
