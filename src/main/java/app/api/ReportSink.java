/*
 * Combines the sink and tracked contracts into one reporting type.
 */
package app.api;

import app.track.Tracked;

public interface ReportSink extends Sink, Tracked {}
