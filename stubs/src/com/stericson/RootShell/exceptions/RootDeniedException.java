/*
 * Stand-in for the RootShell library (not served by any registry reached here): written from the
 * app's calls only. Thrown when su runs but does not grant root.
 */
package com.stericson.RootShell.exceptions;

public class RootDeniedException extends Exception {

    public RootDeniedException(String message) {
        super(message);
    }
}
