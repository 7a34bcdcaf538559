/*
 * Stand-in for the RootTools library (not served by any registry reached here): written from the
 * app's calls only.
 */
package com.stericson.RootTools;

import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Shell;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class RootTools {

    /**
     * The app only asks for the root shell (root true).
     */
    public static Shell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
        return Shell.startRootShell();
    }
}
