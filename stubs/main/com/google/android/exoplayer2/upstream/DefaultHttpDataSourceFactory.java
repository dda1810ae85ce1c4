/* Stand-in for ExoPlayer (not served here): a player that keeps its media, play state and position; it renders nothing. */
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    final String userAgent;

    /**
     * Timeouts and the redirect flag are ignored here. ExoPlayer applies them.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
    }
}
