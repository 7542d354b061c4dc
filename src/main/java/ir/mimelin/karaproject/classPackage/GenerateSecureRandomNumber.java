/*
 * Offers one static factory for a SHA1PRNG SecureRandom; callers must check for a null result.
 */
package ir.mimelin.karaproject.classPackage;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

@SuppressWarnings("ALL")
public class GenerateSecureRandomNumber {

    /**
     * Returns a self-seeded SHA1PRNG instance, supplemented with 5 bytes of generated seed, or null
     * if that algorithm is unavailable.
     */
    public static SecureRandom getRandom() {
        // Returned as is, so it stays null when any getInstance call throws
        // NoSuchAlgorithmException.
        SecureRandom sharedRandom = null;

          try {
              SecureRandom seedSource = SecureRandom.getInstance("SHA1PRNG");
              byte[] dummy = new byte[128];
              seedSource.nextBytes(dummy);
              // The 5 seed bytes come from generateSeed, which uses the provider's seed generation
              // rather than the generator's own output.
              byte[] seed = seedSource.generateSeed(5);
              sharedRandom = SecureRandom.getInstance("SHA1PRNG");
              sharedRandom.nextBytes(dummy);
              sharedRandom.setSeed(seed);
              SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
              random.setSeed(seed);
          } catch (NoSuchAlgorithmException e) {
        }
        return sharedRandom;
    }

    }
