package com.evradex.io.http;

import java.io.IOException;

/**
 * Signals an invalid HTTP protocol setting, such as an unsupported request method.
 */
public class ProtocolException extends IOException {

  /**
   * Constructs a new {@code ProtocolException}.
   */
  public ProtocolException() {
  }

  /**
   * Constructs a new {@code ProtocolException} with the given message.
   *
   * @param message  the detail message for this exception.
   */
  public ProtocolException(String message) {
    // Extends IOException, so an IOException catch also handles it. It is separate from
    // java.net.ProtocolException.
    super(message);
  }
}
