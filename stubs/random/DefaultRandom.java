// Stands in for Kotlin's default platform Random (kotlin.random.jdk8 fallback): random bits from
// java.util.concurrent.ThreadLocalRandom.
package random;

import java.util.concurrent.ThreadLocalRandom;

public class DefaultRandom extends Random {

    @Override
    public int nextBits(int bitCount) {
        return bitCount == 0 ? 0 : ThreadLocalRandom.current().nextInt() >>> (32 - bitCount);
    }
}
