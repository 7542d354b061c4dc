/*
 * The constructor builds a TLS SSLContext whose only trust manager is a CustomTrustManager and
 * keeps that context's socket factory as the delegate. Each createSocket overload asks the
 * delegate for a socket and passes it through enableTLSOnSocket before returning it, while the
 * cipher suite queries go straight to the delegate. CustomTrustManager wraps the X509 trust
 * manager of the platform's default trust store, so certificate checks are those of the default
 * store.
 */
package ir.mimelin.karaproject.serviceCaller;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory for ApiClient: a TLS context checked by CustomTrustManager, with TLSv1.2 and
 * TLSv1.3 switched on for every socket it makes (older devices leave TLSv1.2 off by default).
 */
public class TLSSocketFactory extends SSLSocketFactory {

    /**
     * Only the entries a socket supports are switched on, in this order.
     */
    private static final String[] TLS_PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

    private final SSLSocketFactory delegate;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered; a null SecureRandom lets
        // the context use its default source.
        context.init(null, new TrustManager[]{new CustomTrustManager()}, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLSOnSocket(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLSOnSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTLSOnSocket(Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            List<String> enabled = new ArrayList<>();
            // On a device whose sockets support TLSv1, TLSv1.1 and TLSv1.2, enabled becomes
            // [TLSv1.2], so TLSv1 and TLSv1.1 are switched off for this socket.
            for (String protocol : TLS_PROTOCOLS) {
                if (supported.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // When the socket supports neither version, it keeps its own protocol list instead of
            // being given an empty one.
            if (!enabled.isEmpty()) {
                sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
            }
        }
        return socket;
    }

    /**
     * Trust manager handed to OkHttp together with the factory: it checks server certificates with
     * the platform's default trust store.
     */
    public static class CustomTrustManager implements X509TrustManager {

        private final X509TrustManager defaultTrustManager;

        public CustomTrustManager() throws NoSuchAlgorithmException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            try {
                // A null KeyStore makes the factory use the platform's default trust store. The
                // checked KeyStoreException is rethrown unchecked because the constructor declares
                // only NoSuchAlgorithmException.
                factory.init((KeyStore) null);
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
            X509TrustManager found = null;
            // The first X509TrustManager found is the one used.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    found = (X509TrustManager) trustManager;
                    break;
                }
            }
            // Failing here stops a trust manager from being built with nothing to delegate to.
            if (found == null) {
                throw new IllegalStateException("No X509TrustManager in the default trust managers");
            }
            defaultTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the default store rejects throws CertificateException, which fails the TLS
            // handshake.
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }
    }
}
