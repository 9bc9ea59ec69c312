/*
 * Sends System.out to a buffer while one call runs and returns what the call printed.
 */
package com.unity3d.player.vivo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** App reports through System.out; tests read what a call prints. */
final class Stdout {
    static String capture(Runnable call) {
        PrintStream real = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(out, true));
        try {
            call.run();
        } finally {
            // Reset in finally, so a call that throws does not leave later output swallowed.
            System.setOut(real);
        }
        // Decoded with the platform default charset, the same one PrintStream used to encode it.
        return out.toString();
    }
}
