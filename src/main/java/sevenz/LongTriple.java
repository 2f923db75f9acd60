/*
 * Plain mutable holder for three long values with no behaviour.
 */
package sevenz;

public final class LongTriple {
    public long first;
    public long second;
    public long third;
}
