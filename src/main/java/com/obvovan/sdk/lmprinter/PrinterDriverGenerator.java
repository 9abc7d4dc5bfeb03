/*
 * Connects a socket to the channel's address on PORT and wraps it in a PrinterDriver, or reports
 * OpenStreamFailure on any IOException.
 */
package com.obvovan.sdk.lmprinter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens the channel to a printer and hands back the driver that talks to it.
 */
public class PrinterDriverGenerator {
    /**
     * The printer's raw port, where it takes the commands that PrinterDriver sends.
     */
    static final int PORT = 9100;
    /**
     * Used both as the connect limit and as the read timeout for every later read on the socket.
     */
    private static final int TIMEOUT_MS = 10000;

    private PrinterDriverGenerator() {
    }

    public static PrinterDriverGenerateResult openChannel(Channel channel) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(channel.getChannelInfo(), PORT), TIMEOUT_MS);
            // A read that waits longer throws SocketTimeoutException, an IOException that the
            // driver turns into ConnectionFailed.
            socket.setSoTimeout(TIMEOUT_MS);
            return new PrinterDriverGenerateResult(new PrinterDriver(socket), new OpenChannelError(OpenChannelError.ErrorCode.NoError));
        } catch (IOException e) {
            return new PrinterDriverGenerateResult(null, new OpenChannelError(OpenChannelError.ErrorCode.OpenStreamFailure));
        }
    }
}
