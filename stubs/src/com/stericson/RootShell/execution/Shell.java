/*
 * Stand-in for the RootShell library (not served by any registry reached here): written from the
 * app's calls only. Each line of a Command runs as root through "su -c", and add returns once it
 * has run.
 */
package com.stericson.RootShell.execution;

import com.stericson.RootShell.exceptions.RootDeniedException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Shell {

    private static final long TIMEOUT_SECONDS = 20;
    private static Shell rootShell;

    /**
     * Checks once that su grants root; fails with IOException when there is no su at all.
     */
    public static synchronized Shell startRootShell() throws IOException, TimeoutException, RootDeniedException {
        if (rootShell == null) {
            if (run("id -u") != 0) {
                throw new RootDeniedException("su did not grant root");
            }
            rootShell = new Shell();
        }
        return rootShell;
    }

    public Command add(Command command) throws IOException, TimeoutException {
        for (String line : command.lines) {
            run(line);
        }
        return command;
    }

    private static int run(String line) throws IOException, TimeoutException {
        Process process = new ProcessBuilder("su", "-c", line).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroy();
                throw new TimeoutException("su -c " + line);
            }
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return process.exitValue();
    }
}
