/*
 * Final class with no members; an instance carries nothing but its type.
 */
package loader;

public final class LoadResult {
}
