/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.bridge;

public interface CallbackHandle {
}
