// Stand-in for the unidentified outside class platform.Platform: App sets it up once at start and
// app/intercept/LoggingInterceptor reads its logger.
package platform;

import android.content.Context;

import cache.CacheStrategy;
import logger.LoggerFactory;

public class Platform {
    private static Platform instance;

    private final LoggerFactory.ConsoleLogger logger;

    private Platform(Builder builder) {
        logger = builder.logger;
    }

    public static synchronized void initialize(Platform platform) {
        instance = platform;
    }

    public static synchronized Platform getInstance() {
        return instance;
    }

    public LoggerFactory.ConsoleLogger getLogger() {
        return logger;
    }

    /** Nothing in the app reads the context or the cache strategy back, so they are not kept. */
    public static class Builder {
        private LoggerFactory.ConsoleLogger logger;

        public Builder(Context context) {
        }

        public Builder setCacheStrategy(CacheStrategy cacheStrategy) {
            return this;
        }

        public Builder setLogger(LoggerFactory.ConsoleLogger logger) {
            this.logger = logger;
            return this;
        }

        public Platform build() {
            return new Platform(this);
        }
    }
}
