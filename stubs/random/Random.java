// Stands in for kotlin.random.Random, the return type of SuppressedExceptions.defaultRandom()
// (util/throwable).
package random;

public abstract class Random {

    /** The next random value with the given number of low bits random and the rest zero. */
    public abstract int nextBits(int bitCount);
}
