/*
 * Contains only a nested interface that maps one microsecond timestamp to another.
 */
package extractor;

public final class BinarySeeker {

    public interface TimeConverter {
        long convertTimeUs(long timeUs);
    }
}
