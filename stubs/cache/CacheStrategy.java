// Stand-in for the unidentified outside class cache.CacheStrategy that App hands to platform.Platform;
// only the no-argument constructor is called.
package cache;

public class CacheStrategy {
}
