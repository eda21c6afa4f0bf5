/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.base;

public interface Callback {
}
