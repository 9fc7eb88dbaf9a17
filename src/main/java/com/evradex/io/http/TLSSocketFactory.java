/*
 * Wraps the platform's default TLS socket factory and adds TLS 1.1 and 1.2 to the enabled
 * protocols of every socket it creates, when that socket supports them. Cipher suites come
 * straight from the delegate. Each createSocket overload builds its socket through the delegate,
 * then passes it through enableTLS before returning it.
 */
package com.evradex.io.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSL socket factory whose sockets have TLS 1.1 and 1.2 enabled, which Android 4.x supports but
 * leaves off by default.
 */
public class TLSSocketFactory extends SSLSocketFactory {

	private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

	private final SSLSocketFactory delegate;

	public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers, trust managers and random source make the context use the platform
		// defaults.
		context.init(null, null, null);
		delegate = context.getSocketFactory();
	}

	/**
	 * Adds the TLS protocols that the socket supports to those it has enabled.
	 */
	private static Socket enableTLS(Socket socket) {
		// A socket that is not an SSLSocket is returned unchanged.
		if (socket instanceof SSLSocket) {
			SSLSocket sslSocket = (SSLSocket) socket;
			// The LinkedHashSet keeps the socket's existing order and ignores protocols already
			// enabled; for example, {TLSv1, TLSv1.2} becomes {TLSv1, TLSv1.2, TLSv1.1}.
			Set<String> enabled = new LinkedHashSet<String>(Arrays.asList(sslSocket.getEnabledProtocols()));
			List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
			for (String protocol : TLS_PROTOCOLS) {
				// setEnabledProtocols rejects a protocol the socket does not support, so only
				// supported ones are added.
				if (supported.contains(protocol))
					enabled.add(protocol);
			}
			sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
		}
		return socket;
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
		// This socket is not yet connected, so the protocols are set before any handshake.
		return enableTLS(delegate.createSocket());
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return enableTLS(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return enableTLS(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return enableTLS(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return enableTLS(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
	}
}
